/*
 * Names the three password fields: old, new and the repeated new one.
 */
package com.cyvavan.app.features.changepassword.model

enum class PasswordType {
	OLD,
	NEW,
	NEW_REPEATED
}
