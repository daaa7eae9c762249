/*
 * Two account kinds, each carrying its lowercase string form in value.
 */
package com.cyvavan.app.features.register.models

enum class UserKind (val value: String, ){
    PRIVATE("private"),
    BUSINESS("business");
}
