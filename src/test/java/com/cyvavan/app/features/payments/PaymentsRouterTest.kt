/*
 * Checks which first screen PaymentsRouter picks from three preference flags. route writes the
 * flags into userPreferences, has a new router start the flow from a blank activity and returns
 * the intent started, which each test matches to an activity. Expired goes to person data until
 * personal data exists and then to payments. A trial that has not started goes to subscriptions
 * whatever the data, and a running trial routes like expired.
 */
package com.cyvavan.app.features.payments

import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.persondata.PersonDataActivity
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import org.junit.Test
import android.app.Activity
import org.robolectric.Robolectric

/** J35/J37/J38: the payment flow starts on the screen the subscription state calls for. */
class PaymentsRouterTest : PaymentsTest() {

    private fun route(expired: Boolean, trialStarted: Boolean, personalData: Boolean) = with(userPreferences) {
        setSubscriptionExpired(expired)
        setTrialStarted(trialStarted)
        setHasPersonalData(personalData)
        // The router is handed userPreferences itself, so it reads the flags just written.
        PaymentsRouter(this).startPaymentFlow(Robolectric.buildActivity(Activity::class.java).setup().get())
        nextStarted()
    }

    @Test
    fun expiredGoesToPersonDataFirstThenPayments() {
        route(expired = true, trialStarted = false, personalData = false).opens<PersonDataActivity>()
        route(expired = true, trialStarted = false, personalData = true).opens<PaymentsActivity>()
    }

    @Test
    fun trialNotStartedGoesToSubscriptionsEvenWithoutPersonalData() {
        route(expired = false, trialStarted = false, personalData = false).opens<SubscriptionActivity>()
    }

    @Test
    fun runningTrialNeedsPersonalDataBeforePayments() {
        route(expired = false, trialStarted = true, personalData = false).opens<PersonDataActivity>()
        route(expired = false, trialStarted = true, personalData = true).opens<PaymentsActivity>()
    }
}
