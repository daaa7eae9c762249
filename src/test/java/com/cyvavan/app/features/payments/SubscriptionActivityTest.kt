/*
 * Opens the plan list for a signed-in user and waits until the half-yearly plan shows, then checks
 * the headings and the monthly plan's texts. Clicking the monthly row must show the message that
 * the plan can't be changed while recording, and the logged GET of subscriptions confirms the list
 * came from the backend.
 */
package com.cyvavan.app.features.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.R
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** J37: the plan list comes from the stand-in, and no plan can be changed from it. */
class SubscriptionActivityTest : PaymentsTest() {

    @Test
    fun aPlanClickSaysThePlanCantBeChanged() {
        signIn("nodata@example.com")
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        waitUntil(describe = { texts(activity) + backend.requests.takeLast(3) }) { "Half-yearly" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Choose your plan", "Monthly", "Billed every month", "Half-yearly")))

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The monthly row is found by its texts, so the test does not depend on the order of the
        // plans.
        val monthly = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Monthly" in texts(it) }
        monthly.findViewById<View>(R.id.subscriptionContainer)!!.performClick()
        waitUntil { "The subscription can't be changed while recording" in texts(activity) }
        assertTrue(backend.requests.any { it.startsWith("GET api/v1/subscriptions") })
    }
}
