/*
 * Drives LoginActivity's form. openForm dismisses the first screen and waits for the submit
 * button, and submit fills in the e-mail and password and clicks it. A successful login saves the
 * api key and the subscription type and starts the screen that the user status picks. A wrong
 * password shows the server's message and saves no key.
 */
package com.cyvavan.app.ui.login

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.features.trialblocked.TrialBlockedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LoginTest : BackendTest() {

    private fun openForm(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.dismiss_button)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.login_submit_button) != null }
        return activity
    }

    private fun LoginActivity.submit(email: String, password: String) {
        findViewById<TextView>(R.id.email_input)!!.text = email
        findViewById<TextView>(R.id.password_input)!!.text = password
        findViewById<Button>(R.id.login_submit_button)!!.performClick()
    }

    @Test
    fun loginSavesTheKeyAndStatusAndOpensTheScreenTheStatusPicks() {
        // The trial-ended account's status leads to TrialBlockedActivity, and the saved
        // subscription type reads trial.
        openForm().submit("trialended@example.com", "secret1")
        nextStarted().opens<TrialBlockedActivity>()
        assertTrue(userPreferences.hasApiKey())
        assertEquals("trial", userPreferences.isSubscriptionType())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val activity = openForm()
        activity.submit("driver@example.com", "wrong")
        val error = activity.findViewById<TextView>(R.id.error_text)!!
        // The error text becomes visible only once the server has answered.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Wrong e-mail or password", error.text.toString())
        assertTrue(!userPreferences.hasApiKey())
    }
}
