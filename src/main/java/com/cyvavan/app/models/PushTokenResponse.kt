/*
 * Holds the single status text of a push token reply; the text may be null.
 */
package com.cyvavan.app.models

class PushTokenResponse(val status: String?)
