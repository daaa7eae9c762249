/*
 * Walks the reset-password flow from the login form: the forgot-password button starts the reset
 * activity, and submitting there does one of three things. It calls the backend and opens a
 * success screen, shows the backend's refusal, or rejects a malformed address without any request.
 * Backend calls are counted by scanning the recorded request log for the reset path, so each test
 * compares counts before and after rather than assuming they start at zero.
 */
package com.cyvavan.app.ui.reset

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ResetPasswordTest : BackendTest() {

    private fun resetCalls() = backend.requests.count { "user/reset-password" in it }

    /** The login form's "forgot password" button, then the reset screen it opens. */
    private fun openFromLoginForm(): ResetPasswordActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The form's buttons appear only after the dismiss click, hence the wait before the
        // forgot-password button is pressed.
        login.findViewById<Button>(R.id.dismiss_button)!!.performClick()
        waitUntil { login.findViewById<View>(R.id.forgot_password_button) != null }
        login.findViewById<Button>(R.id.forgot_password_button)!!.performClick()
        val intent = shadowOf(login).nextStartedActivity
        intent.opens<ResetPasswordActivity>()
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    }

    private fun ResetPasswordActivity.submit(email: String) {
        findViewById<TextView>(R.id.email_edit_text)!!.text = email
        findViewById<Button>(R.id.submit_button)!!.performClick()
    }

    @Test
    fun aResetFromTheLoginFormSendsTheLinkAndLeadsBackToLogin() {
        val before = resetCalls()
        openFromLoginForm().submit("driver@example.com")

        val success = nextStarted()
        success.opens<ResetPasswordSuccessActivity>()
        assertEquals(before + 1, resetCalls())
        // The address is sent form-encoded, so its at sign appears as %40 in the recorded request.
        assertTrue(backend.requests.last { "user/reset-password" in it }.contains("email=driver%40example.com"))

        val screen = Robolectric.buildActivity(ResetPasswordSuccessActivity::class.java, success).setup().get()
        screen.findViewById<Button>(R.id.continue_button)!!.performClick()
        shadowOf(screen).nextStartedActivity.opens<LoginActivity>()
    }

    @Test
    fun aRefusedResetShowsAnErrorAndNoSuccessScreen() {
        val activity = openFromLoginForm()
        activity.submit("nobody@example.com")

        val hint = activity.findViewById<TextView>(R.id.reset_password_hint)!!
        waitUntil { hint.text.toString() == activity.getString(R.string.unknown_error) }
        // No activity may be started: after a refusal the user stays on the reset screen with the
        // generic error hint.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyRequest() {
        val before = resetCalls()
        val activity = openFromLoginForm()
        // An address with nothing after the at sign fails the activity's own check, so the request
        // count stays unchanged and only the e-mail hint is shown.
        activity.submit("driver@")

        val hint = activity.findViewById<TextView>(R.id.reset_password_hint)!!
        waitUntil { hint.text.toString() == activity.getString(R.string.reset_email_error) }
        assertEquals(before, resetCalls())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
