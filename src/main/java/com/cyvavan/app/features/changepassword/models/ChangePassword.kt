/*
 * Bodies of the password call: the request carries all three texts, and the response defaults
 * message and errors to null.
 */
package com.cyvavan.app.features.changepassword.models

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String,
    val newPasswordConfirm: String,
)

/** status "success" or "failed"; a failure says why and names the wrong fields in errors. */
data class ChangePasswordResponse(
    val status: String?,
    val message: String? = null,
    val errors: Map<String, String>? = null,
)
