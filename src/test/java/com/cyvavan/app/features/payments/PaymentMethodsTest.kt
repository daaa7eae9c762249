/*
 * Exercises the private payments screen from card entry to plan change. Effects are read from the
 * visible texts and from the backend's state, always while holding the backend.state monitor.
 * openPayments signs in and waits for the add-payment text. openPaidPayments first seeds a paid
 * plan for company 1 and a default Visa, and openPlanList builds on it to reach the plan editor
 * with three rows. enterCard fills the add-payment dialog and submits it, and viewWithText finds
 * views by their exact text where no id is used.
 */
package com.cyvavan.app.features.payments

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.PaymentMethodRecord
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowDialog

/**
 * J35: a card is added through Braintree and kept, a refused card is told; making a card the
 * default goes through 3-D Secure.
 */
class PaymentMethodsTest : PaymentsTest() {

    /** Starts WorkManager (Braintree's analytics queue) as the platform starts the manifest's providers; it stays for the JVM. */
    @Before
    fun startWorkManager() {
        // getInstance throws while WorkManager is not yet initialised, so the provider is set up
        // only on the first test in the JVM; running it again would initialise WorkManager a
        // second time.
        if (runCatching { WorkManager.getInstance(RuntimeEnvironment.getApplication()) }.isFailure) {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
    }

    @Test
    fun addedCardIsKeptAndBecomesTheDefault() {
        val activity = openPayments("nodata@example.com")
        enterCard(activity, "4111111111111111")

        // The card appears as its masked number only after the backend has answered, so the
        // visible texts are polled.
        waitUntil(describe = { texts(activity) }) { "**** 1111" in texts(activity) }
        // single() also asserts that the whole state holds exactly one payment method after the
        // add.
        val kept = synchronized(backend.state) { backend.state.paymentMethods.single() }
        assertEquals("Visa", kept.type)
        assertTrue(kept.active)

        // Up after a change asks for the status again and routes by it.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_payments)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        // Up is the toolbar's only ImageButton. The status request shows that the click asked
        // again before routing, and the started screen itself is not checked.
        waitUntil { backend.requests.any { it.startsWith("GET api/v1/user/status") } }
        nextStarted()
    }

    @Test
    fun switchingACardOnVerifiesItWith3DSecureFirst() {
        // pm-a is seeded active and pm-b inactive, so switching pm-b on has to move the default
        // from one card to the other.
        val activity = openPaidPayments(PaymentMethodRecord("pm-b", 1, "MasterCard", "**** 4444", "12/2099", false))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil(describe = { texts(activity) }) {
            // The scroll is repeated inside the wait until the last row is bound and its masked
            // number is visible.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "**** 4444" in texts(activity)
        }

        // Walks up the parents from the text view to the first ancestor holding a switch, which is
        // that card's row.
        val row = generateSequence(viewWithText(activity.window.decorView, "**** 4444")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.switch_view) != null }
        row.findViewById<SwitchCompat>(R.id.switch_view)!!.performClick()

        // The wait ends when the backend has flipped pm-b to active, after the 3-D Secure lookup
        // asserted below.
        waitUntil(describe = { backend.requests.takeLast(5) }) { synchronized(backend.state) { backend.state.paymentMethods.single { it.id == "pm-b" }.active } }
        assertTrue(backend.requests.any { it.startsWith("POST braintree/v1/payment_methods/") && "three_d_secure/lookup" in it })
        // After the switch no other method stays active: pm-a has lost the default.
        assertTrue(synchronized(backend.state) { backend.state.paymentMethods.none { it.id == "pm-a" && it.active } })
    }

    @Test
    fun aRefusedPlanChangeIsToldOnThePlanList() {
        val (activity, plans) = openPlanList()
        // Row 0 is the current plan, so row 1 picks a different one before confirming.
        plans.getChildAt(1).findViewById<View>(R.id.container)!!.performClick()
        activity.findViewById<View>(R.id.confirm_button)!!.performClick()

        // The refusal shows as a snackbar, and the confirm button still being shown means the plan
        // list stayed open.
        waitUntil(describe = { backend.requests.takeLast(5) }) {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.isShown == true
        }
        assertTrue(activity.findViewById<View>(R.id.confirm_button)!!.isShown)
        // The stored plan of company 1 is still the one seeded by openPaidPayments.
        assertTrue(synchronized(backend.state) { backend.state.paidPlans[1] == "SUBSCRIPTION_PLAN_1" })
    }

    @Test
    fun aPlanRowReusedForAnotherPlanShowsItAndAClickSelectsOnce() {
        val (activity, plans) = openPlanList()
        // Scrolling binds a row's holder to another plan: the current plan's tick and the last row's hidden divider go.
        val current = plans.getChildViewHolder(plans.getChildAt(0))
        val last = plans.getChildViewHolder(plans.getChildAt(2))
        assertTrue(current.itemView.findViewById<CheckBox>(R.id.select_check)!!.isChecked)
        // Rebinding both holders to plan 1 must clear the current plan's tick and show the divider
        // that was hidden on the last row; a holder keeping its old view state would fail the
        // asserts below.
        plans.adapter!!.bindViewHolder(current, 1)
        plans.adapter!!.bindViewHolder(last, 1)
        assertFalse(current.itemView.findViewById<CheckBox>(R.id.select_check)!!.isChecked)
        assertEquals(View.VISIBLE, last.itemView.findViewById<View>(R.id.select_divider)!!.visibility)

        val selected = mutableListOf<Any?>()
        // If the LiveData already holds a value, observe delivers it at once, so the list is
        // cleared to count only what the click emits.
        ViewModelProvider(activity)[PaymentsViewModel::class.java].newSelectedSubscription.observe(activity) { selected += it }
        selected.clear()
        plans.getChildAt(1).findViewById<View>(R.id.container)!!.performClick()
        // Exactly one emission: a click that selected twice would leave two entries.
        assertEquals(1, selected.size)
        // Binding the current plan back to its holder now shows no tick, because the selection
        // moved to plan 1.
        plans.adapter!!.bindViewHolder(current, 0)
        assertFalse(current.itemView.findViewById<CheckBox>(R.id.select_check)!!.isChecked)
    }

    @Test
    fun aRefusedCardIsToldAndNotAdded() {
        val activity = openPayments("trialended@example.com")
        enterCard(activity, "4111111111111112")

        waitUntil(describe = { texts(activity) }) { "Credit card number is invalid" in texts(activity) }
        assertTrue("You have no payment methods yet." in texts(activity))
        // Nothing was stored for company 3, the company under which this account's methods are
        // seeded in the removal test.
        assertTrue(synchronized(backend.state) { backend.state.paymentMethods.none { it.companyId == 3L } })
    }

    /** driver@ on a paid plan, paying by the Visa ending 1111 (the default) and the [more] methods. */
    private fun openPaidPayments(vararg more: PaymentMethodRecord): PaymentsActivity {
        signIn("driver@example.com")
        synchronized(backend.state) {
            // paidPlans is keyed by company id, and company 1 is the one the methods below are
            // seeded under.
            backend.state.paidPlans[1] = "SUBSCRIPTION_PLAN_1"
            backend.state.paymentMethods += PaymentMethodRecord("pm-a", 1, "Visa", "**** 1111", "12/2099", true)
            backend.state.paymentMethods += more
        }
        // The state is seeded before the activity is built, so its first load already sees the
        // plan and the methods.
        return Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
    }

    /** The plan list of [openPaidPayments] with all three plans on screen, the current one first. */
    private fun openPlanList(): Pair<PaymentsActivity, RecyclerView> {
        val activity = openPaidPayments()
        // The plan can only be edited from the shown edit button, so the wait holds until the
        // overview has loaded.
        waitUntil(describe = { texts(activity) }) { activity.findViewById<View>(R.id.edit_button)?.isShown == true }
        activity.findViewById<View>(R.id.edit_button)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.confirm_button) != null }
        val plans = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // With three children laid out, getChildAt(0..2) in the tests addresses the plans by
        // position.
        waitUntil { plans.childCount == 3 }
        return activity to plans
    }

    private fun openPayments(email: String): PaymentsActivity {
        signIn(email)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        waitUntil { "Add payment method" in texts(activity) }
        return activity
    }

    private fun enterCard(activity: PaymentsActivity, number: String) {
        // The add entry is found by its text rather than by an id.
        viewWithText(activity.window.decorView, "Add payment method")!!.performClick()
        // The form is the latest dialog Robolectric recorded, an AppCompat AlertDialog, so its
        // fields and buttons are reached through it.
        val form = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        form.findViewById<EditText>(R.id.card_number)!!.setText(number)
        form.findViewById<EditText>(R.id.card_expiry_month)!!.setText("12")
        form.findViewById<EditText>(R.id.card_expiry_year)!!.setText("2099")
        form.findViewById<EditText>(R.id.card_cvv)!!.setText("123")
        // The positive button submits the card, and the outcome arrives later, so callers wait on
        // the texts.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text; other views
     * and non-matching text views yield null.
     */
    private fun viewWithText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }
}
