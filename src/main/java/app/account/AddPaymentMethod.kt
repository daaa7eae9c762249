/*
 * Immutable input pairing a payment nonce with a threeDS flag.
 */
package app.account

data class AddPaymentMethod(
    val nonce: String,
    val threeDS: Boolean
)
