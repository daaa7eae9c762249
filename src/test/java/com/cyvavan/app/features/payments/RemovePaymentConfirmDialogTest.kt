/*
 * Covers the confirmation dialog for removing a payment method, reached once from a row's remove
 * icon and once by navigating to it directly. The dialog is looked up among the child fragments of
 * the nav host fragment. Delete must remove the seeded method from the backend state and leave the
 * empty-list text. Cancel must return to the overview and send no GraphQL POST, counting only the
 * requests logged after the click.
 */
package com.cyvavan.app.features.payments

import androidx.fragment.app.DialogFragment
import backend.PaymentMethodRecord
import androidx.navigation.fragment.NavHostFragment
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentOverviewFragmentDirections
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.payments.privatepayments.ui.RemovePaymentConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** J36: the remove icon of a method asks first; delete removes it, cancel goes back and removes nothing. */
class RemovePaymentConfirmDialogTest : PaymentsTest() {

    @Test
    fun deleteRemovesTheMethod() {
        signIn("trialended@example.com")
        // The method is seeded before the activity is built, so its first load lists it with a
        // remove icon.
        synchronized(backend.state) { backend.state.paymentMethods += PaymentMethodRecord("pm-x", 3, "Visa", "**** 1111", "12/2099", true) }
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        waitUntil { "**** 1111" in texts(activity) }

        activity.findViewById<android.view.View>(R.id.action_view)!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The dialog is added after the click rather than during it, hence the wait before looking
        // it up.
        waitUntil { host.childFragmentManager.fragments.any { it is RemovePaymentConfirmDialog } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<RemovePaymentConfirmDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.delete_button)!!.performClick()

        waitUntil(describe = { texts(activity) }) { "You have no payment methods yet." in texts(activity) }
        assertTrue(synchronized(backend.state) { backend.state.paymentMethods.none { it.id == "pm-x" } })
    }

    @Test
    fun cancelGoesBackWithoutRemoving() {
        signIn("nodata@example.com")
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        waitUntil { "Add payment method" in texts(activity) }
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // Navigating directly opens the dialog for an account that has no method row to click.
        navController.navigate(PaymentOverviewFragmentDirections.actionOpenRemovePaymentConfirmDialogFragment("card-1"))
        waitUntil { navController.currentDestination?.id == R.id.remove_payment_confirm_dialog }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val dialog = host.childFragmentManager.fragments.filterIsInstance<RemovePaymentConfirmDialog>().single()
        // The dialog's views live in its own window, not under the activity's decor view.
        val root = (dialog as DialogFragment).requireDialog().window!!.decorView
        // Comparing the whole list also proves the dialog shows no other visible text.
        assertEquals(listOf("Remove this payment method?", "Delete", "Cancel"), texts(root))

        // Only requests made after this point count, as loading the screen already sent GraphQL
        // calls.
        val requestsBefore = backend.requests.size
        dialog.requireView().findViewById<android.view.View>(R.id.cancel_button)!!.performClick()
        waitUntil { navController.currentDestination?.id == R.id.payments_overview_fragment }
        // No billing call (RemovePaymentMethod) went out.
        assertFalse(backend.requests.drop(requestsBefore).any { it.startsWith("POST graphql") })
    }
}
