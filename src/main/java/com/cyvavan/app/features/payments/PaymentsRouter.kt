/*
 * Chooses the first screen of the payment flow from three user preference checks: subscription
 * expiry, trial start and stored personal data. An expired subscription is checked first.
 * Otherwise a user who never started a trial goes to the subscription screen, and personal data
 * must exist before the payments screen opens.
 */
package com.cyvavan.app.features.payments

import android.content.Context
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.persondata.PersonDataActivity
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import user.prefs.UserPreferences

class PaymentsRouter(private val userPreferences: UserPreferences) {
    fun startPaymentFlow(context: Context?) {
        // A null context ends the call without opening any screen.
        context ?: return
        if (userPreferences.isSubscriptionExpired()) {
            if (!userPreferences.hasPersonalData()) {
                // no personal data
                PersonDataActivity.open(context)
            } else {
                // subscription expired
                PaymentsActivity.open(context)
            }
            // Returning here means an expired user never reaches the trial check, so
            // SubscriptionActivity is offered only while the subscription has not expired.
            return
        }
        if (!userPreferences.isTrialStarted()) {
            SubscriptionActivity.open(context)
        } else if (!userPreferences.hasPersonalData()) {
            // no personal data
            PersonDataActivity.open(context)
        } else {
            PaymentsActivity.open(context)
        }
    }
}
