/*
 * Routes accounts in different states through the splash screen and checks the screen each one
 * lands on and how it logs out. routeFromStart signs in and starts the splash screen, and
 * nextStarted then gives the intent that was launched. Each test builds the landing screen itself
 * when it needs to tap it. Logging out returns to login and removes the API key. The expired-trial
 * logout also keeps the chosen language and calls the logout endpoint with the old key.
 */
package com.cyvavan.app.features

import android.widget.Button
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.blocked.BlockedActivity
import com.cyvavan.app.features.trialblocked.TrialBlockedActivity
import com.cyvavan.app.features.trialexpired.TrialExpiredActivity
import com.cyvavan.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem

class AccountStateScreensTest : BackendTest() {

    private fun routeFromStart(email: String) {
        signIn(email)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    @Test
    fun anExpiredCompanyTrialShowsItsScreenAndItsLogoutKeepsTheLanguage() {
        routeFromStart("expiredco@example.com")
        nextStarted().opens<TrialExpiredActivity>()
        userPreferences.setLanguage("de")
        // The key is read before logout, because logout removes it and the request check below
        // needs its value.
        val key = userPreferences.getApiKey()
        val screen = Robolectric.buildActivity(TrialExpiredActivity::class.java).setup().get()
        // The expired-trial screen must show its main button as well as the logout button.
        assertTrue(screen.findViewById<Button>(R.id.button)!!.isShown)
        screen.findViewById<Button>(R.id.logout_button)!!.performClick()
        nextStarted().opens<LoginActivity>()
        assertFalse(userPreferences.hasApiKey())
        assertEquals("de", userPreferences.getLanguage().code)
        // The logout request may be sent after login opens, so it is waited for, and its recorded
        // form carries the old key in the query.
        waitUntil { backend.requests.any { it == "GET api/v1/user/logout?apiKey=$key" } }
    }

    @Test
    fun aPaidSubscriptionCountsAsRunningFromTheFirstStatus() {
        routeFromStart("driver@example.com")
        // A non-null username shows the status answer has been stored, so only then is the
        // subscription state read.
        waitUntil { userPreferences.getUsername() != null }
        assertFalse(userPreferences.isSubscriptionExpired())
    }

    @Test
    fun anEndedPrivateTrialBlocksTheAppUntilLogout() {
        routeFromStart("trialended@example.com")
        nextStarted().opens<TrialBlockedActivity>()
        val screen = Robolectric.buildActivity(TrialBlockedActivity::class.java).setup().get()
        // The logout item is passed straight to onOptionsItemSelected as a RoboMenuItem, without
        // opening the menu.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.itemLogout))
        nextStarted().opens<LoginActivity>()
        assertFalse(userPreferences.hasApiKey())
    }

    @Test
    fun theBlockedScreenShowsContactsToAdminsOnlyAndLogsOut() {
        routeFromStart("blocked@example.com")
        nextStarted().opens<BlockedActivity>()
        val screen = Robolectric.buildActivity(BlockedActivity::class.java).setup().get()
        // For this account the blocked screen hides its e-mail view, and its right icon logs out.
        assertFalse(screen.binding.email.isShown)
        screen.binding.iconRight.performClick()
        nextStarted().opens<LoginActivity>()
        assertFalse(userPreferences.hasApiKey())
    }
}
