/*
 * Holds one saved payment method as the billing API reports it, and maps its type to a brand icon.
 * getCardImageResId lower-cases the type and removes spaces before matching, so "American
 * Express", "AMEX" and "amex" all pick the Amex picture. A null or unknown type falls back to the
 * generic card.
 */
package com.cyvavan.app.features.payments.privatepayments.model

import com.cyvavan.app.R

/**
 * A saved payment method. label is what identifies it to the user (masked card number or PayPal
 * e-mail); active marks the default method.
 */
data class PaymentMethod(
    val id: String,
    val type: String?,
    val active: Boolean?,
    val label: String?,
    val imageUrl: String?,
    val isDefault: Boolean?,
    val isExpired: Boolean? = null,
) {
    /**
     * Computed on every read, so it always equals label and takes no part in equals, hashCode or
     * copy.
     */
    val details: String? get() = label
}

/**
 * The card brand's picture, from the type the billing API reports.
 */
fun PaymentMethod.getCardImageResId(): Int = when (type?.lowercase()?.replace(" ", "")) {
    "paypal" -> R.drawable.ic_payment_paypal
    "visa" -> R.drawable.ic_payment_visa
    "mastercard" -> R.drawable.ic_payment_mastercard
    "americanexpress", "amex" -> R.drawable.ic_payment_amex
    else -> R.drawable.ic_payment_card
}
