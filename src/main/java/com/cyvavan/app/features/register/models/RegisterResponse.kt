package com.cyvavan.app.features.register.models

/**
 * status is "success" or "failed". A failed answer explains itself in message, and in errors by
 * form field (e.g. "email" to "This e-mail is already registered"). apiKey and userId come only
 * when the backend logs the new account in at once.
 */
data class RegisterResponse(
    val status: String?,
    val message: String?,
    val errors: Map<String, String>? = null,
    val apiKey: String? = null,
    val userId: String? = null,
)
