/*
 * Builds the private payments screen for two signed-in accounts and checks the overview once the
 * add-payment text appears, which marks the load as finished. The trial account must show its
 * trial state, no payment methods and no plan change, and its data must have come through a
 * GraphQL POST. The account with an ended trial must show Expired.
 */
package com.cyvavan.app.features.payments

import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** J35: the overview shows the stand-in's unpaid account: no plan, no payment methods. */
class PaymentsActivityTest : PaymentsTest() {

    @Test
    fun showsTheUnpaidOverviewOfATrialUser() {
        signIn("nodata@example.com")
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        // The content arrives after setup returns, so the texts are only read after this wait.
        waitUntil { "Add payment method" in texts(activity) }

        val shown = texts(activity)
        assertTrue(shown.toString(), "Payment overview" in shown)
        assertTrue(shown.toString(), "Trial" in shown)
        assertTrue(shown.toString(), "You have no payment methods yet." in shown)
        // Without a default payment method the plan cannot be edited.
        assertFalse(shown.toString(), "Change plan" in shown)
        assertTrue(backend.requests.any { it.startsWith("POST graphql") })
    }

    @Test
    fun anEndedTrialShowsAsExpired() {
        signIn("trialended@example.com")
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        waitUntil { "Add payment method" in texts(activity) }
        assertTrue(texts(activity).toString(), "Expired" in texts(activity))
    }
}
