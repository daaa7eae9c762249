package com.cyvavan.app.features.register.models

/**
 * status is "success" or "failed". A failed answer explains itself in message, and names the form
 * field it is about in field (e.g. "email"), if any. apiKey and userId come only when the backend
 * logs the new account in at once.
 */
data class RegisterResponse(
    val status: String?,
    val message: String?,
    val field: String? = null,
    val apiKey: String? = null,
    val userId: String? = null,
)
