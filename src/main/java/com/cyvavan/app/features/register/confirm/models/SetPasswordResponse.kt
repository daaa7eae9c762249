/*
 * Request and response bodies of the confirmation calls: the account data read from a link, and
 * the password pair sent along with the answer it gets.
 */
package com.cyvavan.app.features.register.confirm.models

/**
 * status is "success" (with userType) or "failed" (with message).
 */
data class SetPasswordResponse(
    val status: String?,
    val userType: String? = null,
    val message: String? = null,
)

/**
 * Both fields are sent as typed.
 */
data class SetPasswordRequest(val password: String, val passwordConfirm: String)

/**
 * data is null when the link is unknown or used; message then says why.
 */
data class ConfirmDataResponse(val data: ConfirmData?, val message: String?)

data class ConfirmData(val name: String?, val email: String?)
