/*
 * Covers the delete-account screen. Its delete button removes the user from the backend, clears
 * the local API key and opens login, and its contact row starts a mail intent. The mail address is
 * read from the backend by following the admin account to its company and then to the company's
 * distributor. The expected row text and intent are both built from that one value.
 */
package com.cyvavan.app.features.account

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import com.cyvavan.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J48: deleting the account removes it on the stand-in and returns to login; the contact opens mail. */
class DeleteAccountTest : AccountTest() {

    private fun open() = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()

    @Test
    fun deletingRemovesTheAccountAndReturnsToLogin() {
        signIn("trialended@example.com", AccountType.PRIVATE, Role.DRIVER)
        val activity = open()
        // The row is found by its visible text, and the view with id button inside it is clicked.
        activity.list().rowWithText("Delete account").findViewById<android.view.View>(com.cyvavan.app.R.id.button)!!.performClick()
        nextStarted().opens<LoginActivity>()
        // A null result means the backend no longer holds a user with that e-mail.
        assertNull(synchronized(backend.state) { backend.state.userByEmail("trialended@example.com") })
        assertFalse(userPreferences.hasApiKey())
    }

    @Test
    fun theContactOpensAnEmailToTheDistributor() {
        signIn("admin@example.com", AccountType.BUSINESS, Role.ADMIN)
        val address = synchronized(backend.state) {
            val s = backend.state
            // Each !! fails the test at once if the account has no company, distributor or contact
            // address.
            s.distributor(s.companyOf(s.userByEmail("admin@example.com")!!).distributorId)!!.contactEmail!!
        }
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        // An activity is registered for this exact intent, so a package-manager lookup of the mail
        // intent finds a match.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // The row text contains the address, so a wrong address would not match any row.
        open().list().rowWithText("Questions about your data? Write to $address").performClick()
        val started = nextStarted()
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals("mailto:$address", started.dataString)
    }
}
