/*
 * Walks the three-step personal data form. step fills the inputs in order and presses next, and
 * each wait checks the step's heading before typing. After a country is picked from the list and
 * the address submitted, the test reads the saved record from the backend. It then waits for the
 * preference flag and for the activity to finish before checking that payments was started.
 */
package com.cyvavan.app.features.payments

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.time.DependencyContainer
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.persondata.PersonDataActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** J38: the three steps save the personal data on the stand-in and go on to payments. */
class PersonDataActivityTest : PaymentsTest() {

    @Test
    fun savesThePersonalDataAndContinuesToPayments() {
        signIn("nodata@example.com")
        // With the subscription marked expired, the router sends a user with personal data on to
        // payments, which the end of the test expects.
        userPreferences.setSubscriptionExpired(true)
        val activity = Robolectric.buildActivity(PersonDataActivity::class.java).setup().get()

        fun step(vararg values: String) {
            // zip stops at the shorter list, so step("1990-02-03") fills only the first input and
            // leaves the other two untouched.
            listOf(R.id.first_input, R.id.second_input, R.id.third_input).zip(values).forEach { (id, value) ->
                activity.findViewById<EditText>(id)!!.setText(value)
            }
            activity.findViewById<Button>(R.id.next_button)!!.performClick()
        }

        waitUntil(describe = { texts(activity) }) { "Your name" in texts(activity) }
        step("Nora", "Newman")
        // Either the date field's label or its billing hint counts as having reached the second
        // step.
        waitUntil { "Date of birth (YYYY-MM-DD)" in texts(activity) || "Your date of birth is needed for billing." in texts(activity) }
        step("1990-02-03")
        waitUntil { "Your address" in texts(activity) }
        activity.findViewById<Button>(R.id.country_button)!!.performClick()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        val countries = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The position comes from the same country list the screen shows, found by the code LV.
        val position = DependencyContainer.ProfileDetailsDependencies.getCountries().indexOfFirst { it.first == "LV" }
        countries.scrollToPosition(position)
        // The holder only exists after the layout pass that follows the scroll, so the click waits
        // for it.
        waitUntil { countries.findViewHolderForAdapterPosition(position) != null }
        countries.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { "Your address" in texts(activity) }
        step("Brivibas iela 1", "Riga", "LV-1010")

        waitUntil(describe = { texts(activity) + backend.requests.takeLast(2) }) {
            synchronized(backend.state) { backend.state.userByEmail("nodata@example.com")!!.personData } != null
        }
        val saved = synchronized(backend.state) { backend.state.userByEmail("nodata@example.com")!!.personData!! }
        assertEquals("Nora", saved["firstName"])
        assertEquals("1990-02-03", saved["birthDate"])
        assertEquals("Riga", saved["city"])
        assertEquals("LV", saved["country"])
        // The flag is set after the save, so it is awaited separately before the routing.
        waitUntil { userPreferences.hasPersonalData() }
        // Expired, and now with personal data: the payment flow goes on to payments.
        waitUntil { activity.isFinishing }
        nextStarted().opens<PaymentsActivity>()
    }
}
