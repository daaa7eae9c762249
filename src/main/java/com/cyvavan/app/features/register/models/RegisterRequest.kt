package com.cyvavan.app.features.register.models

/**
 * Body of the registration call. kind is UserKind.value; companyName is sent for business accounts
 * only; the social pair is set when the form was prefilled from a social sign-in, so the account
 * can be linked to it.
 */
data class RegisterRequest(
    val kind: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val companyName: String?,
    val country: String,
    val language: String,
    val socialService: String?,
    val socialToken: String?,
)
