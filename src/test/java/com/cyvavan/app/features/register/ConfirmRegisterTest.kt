/*
 * Covers the link of the confirmation e-mail. register posts a registration straight to the
 * backend with HttpURLConnection and returns the hash from its JSON answer. openLink builds the
 * VIEW intent for that hash, checks that the package manager resolves it to
 * ConfirmRegisterActivity and starts that activity with it. Matching passwords must open the
 * completed screen and store the password with the e-mail confirmed; differing ones keep submit
 * disabled, and an unknown hash closes the screen with the error toast.
 */
package com.cyvavan.app.features.register

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.features.register.completed.RegisterCompletedActivity
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The link of the confirmation e-mail opens the confirm screen, which sets the first password.
 */
class ConfirmRegisterTest : BackendTest() {

    /** Registers on the stand-in as the register form does; the answer carries the link's hash. */
    private fun register(email: String): String {
        val connection = URL(backend.baseUrl + "api/v1/user/register?appName=cyvavan").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // doOutput has to be set before the output stream is requested, so that the request
        // carries a body.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","firstName":"Carla","lastName":"Confirm","kind":"private","country":"LV","language":"en"}""".toByteArray())
        }
        // Reading the input stream completes the request; an error status makes getInputStream
        // throw instead of returning a hash.
        return JSONObject(connection.inputStream.reader().readText()).getString("hash")
    }

    /** The e-mail link, opened in the activity the app declares for it. */
    private fun openLink(hash: String): ConfirmRegisterActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/user/confirm/$hash"))
        // resolveActivity returns null when no intent filter matches the link, so the !! fails the
        // test in that case.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!
        assertEquals(ConfirmRegisterActivity::class.java.name, target.activityInfo.name)
        return Robolectric.buildActivity(ConfirmRegisterActivity::class.java, link).setup().get()
    }

    private fun ConfirmRegisterActivity.type(id: Int, text: String) {
        findViewById<TextView>(id)!!.text = text
    }

    @Test
    fun theEmailLinkShowsTheAccountAndSetsItsPassword() {
        val activity = openLink(register("carla.confirm@example.com"))
        waitUntil { activity.findViewById<TextView>(R.id.emailInput)!!.text.isNotEmpty() }
        // The screen fills the phoneInput view with the account's first and last name joined by a
        // space.
        assertEquals("Carla Confirm", activity.findViewById<TextView>(R.id.phoneInput)!!.text.toString())
        assertEquals("carla.confirm@example.com", activity.findViewById<TextView>(R.id.emailInput)!!.text.toString())

        activity.type(R.id.ietPassword, "secret7")
        activity.type(R.id.ietConfirmPassword, "secret7")
        activity.findViewById<Button>(R.id.submitButton)!!.performClick()

        // The started screen is checked first, and only then is the stored user read under the
        // state's monitor.
        nextStarted().opens<RegisterCompletedActivity>()
        synchronized(backend.state) {
            val user = backend.state.userByEmail("carla.confirm@example.com")!!
            assertEquals("secret7", user.password)
            assertTrue(user.emailConfirmed)
        }
    }

    @Test
    fun differentPasswordsKeepTheButtonDisabled() {
        val activity = openLink(register("dora.confirm@example.com"))
        waitUntil { activity.findViewById<TextView>(R.id.emailInput)!!.text.isNotEmpty() }
        activity.type(R.id.ietPassword, "secret7")
        activity.type(R.id.ietConfirmPassword, "secret8")
        // No click is needed: the enabled state is read straight after typing.
        assertFalse(activity.findViewById<Button>(R.id.submitButton)!!.isEnabled)
    }

    @Test
    fun aUsedLinkClosesTheScreenWithTheError() {
        // A hash that register never returned, so the backend has no account for it.
        val activity = openLink("0123456789abcdef01234567")
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.register_error_message), ShadowToast.getTextOfLatestToast())
    }
}
