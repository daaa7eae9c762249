/*
 * Data class wrapping one card token string, compared by value rather than by reference.
 */
package com.cyvavan.app.models.user

data class DriverCard(
    val cardToken: String
)
