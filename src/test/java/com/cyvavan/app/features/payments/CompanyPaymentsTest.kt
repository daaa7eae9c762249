/*
 * Drives the company payments screen with a signed-in backend user. open signs in, builds the
 * activity and waits until the button is wired. openPortal clicks that button and returns the
 * started intent, which must be a VIEW intent. One test checks that the portal link carries a
 * token and that the auth-url request named the payments path; a pause and resume then re-reads
 * the status and opens the trial-expired screen. The other test checks that a refused token falls
 * back to DEFAULT_PAYMENTS_URI.
 */
package com.cyvavan.app.features.payments

import android.content.Intent
import android.widget.Button
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity
import com.cyvavan.app.features.trialexpired.TrialExpiredActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The company admin's payments: a signed-in link into the web portal, and on return the status
 * decides the next screen.
 */
class CompanyPaymentsTest : BackendTest() {

    private fun open(email: String): ActivityController<CompanyPaymentsActivity> {
        signIn(email)
        val controller = Robolectric.buildActivity(CompanyPaymentsActivity::class.java).setup()
        // The click in openPortal needs a listener in place, so the screen must have finished
        // wiring the button before the controller is handed out.
        waitUntil { controller.get().findViewById<Button>(R.id.button)!!.hasOnClickListeners() }
        return controller
    }

    private fun CompanyPaymentsActivity.openPortal(): Intent {
        findViewById<Button>(R.id.button)!!.performClick()
        return nextStarted().also { assertEquals(Intent.ACTION_VIEW, it.action) }
    }

    @Test
    fun theAdminOpensThePortalAndTheStatusDecidesOnReturn() {
        val controller = open("expiredco@example.com")
        val portal = controller.get().openPortal()
        assertTrue(portal.dataString!!, portal.dataString!!.startsWith("https://portal.example/settings/payments?token="))
        // The requested path travels URL-encoded, so each slash of the payments path shows up as
        // %2F in the recorded request.
        assertTrue(backend.requests.any { "company/payments/auth-url" in it && "url=%2Fsettings%2Fpayments" in it })

        // back from the browser: the fresh status still says the trial expired
        controller.pause().resume()
        nextStarted().opens<TrialExpiredActivity>()
    }

    @Test
    fun withoutATokenTheButtonOpensThePortalsPaymentsPage() {
        // a company driver may not manage payments: the backend refuses the token
        val portal = open("acmedriver@example.com").get().openPortal()
        assertEquals(CompanyPaymentsActivity.DEFAULT_PAYMENTS_URI, portal.dataString)
    }
}
