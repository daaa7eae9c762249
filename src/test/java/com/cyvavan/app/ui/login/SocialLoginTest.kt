/*
 * Drives the login activity under Robolectric through Google sign-in, Facebook sign-in and a
 * register screen's result, and checks that each path ends with a stored API key of the expected
 * account type and the right user id. The shadow's next-started-for-result intent catches each
 * request the activity makes. The external screen's answer is then fed back with receiveResult on
 * that same intent, so a test must read the request before it answers. Google's answer carries an
 * account holding a hand-made ID token; Facebook's answer is the current access token, set just
 * before the result arrives.
 */
package com.cyvavan.app.ui.login

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.features.register.ui.RegisterActivity
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import user.prefs.UserPreferences

/**
 * Google and Facebook sign-in from the login form. Their screens are not shown here: a test answers
 * for them as the activity receives their results (Google's account with its ID token; Facebook's
 * current access token).
 */
class SocialLoginTest : BackendTest() {

    /**
     * Runs before every test so that a token set by the Facebook test does not carry into the next
     * test; the SDK holds the current token statically.
     */
    @Before
    fun nobodyOnFacebook() = AccessToken.setCurrentAccessToken(null)

    /**
     * Builds the login activity and resumes it, then presses the dismiss button to reach the form.
     * It polls for the Google button because the form's views may not be in the hierarchy right
     * after the click.
     */
    private fun openForm(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.dismiss_button)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.google_button) != null }
        return activity
    }

    /**
     * Reading the next started-for-result intent removes it from the shadow's queue, so the
     * predicate keeps the one it took; a second read would return the following request or null.
     */
    private fun Activity.nextStartedForResult(): IntentForResult {
        var started: IntentForResult? = null
        waitUntil { shadowOf(this).nextStartedActivityForResult?.also { started = it } != null }
        return started!!
    }

    /** Google's sign-in screen, opened by the activity, hands back the account with this ID token. */
    private fun LoginActivity.googleAnswers(idToken: String) {
        // Must come after the Google button click, because it takes the sign-in request the
        // activity started, and the result below is matched against that request.
        val request = nextStartedForResult()
        val account = GoogleSignInAccount.zaa("g-1", idToken, null, null, null, null, null, Long.MAX_VALUE / 2000, "g-1", HashSet<com.google.android.gms.common.api.Scope>())
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** An unsigned ID token with the claims Google puts in one. */
    private fun idToken(email: String, givenName: String, familyName: String): String {
        // Each part is URL-safe Base64 without padding or line breaks, the JWT encoding, so a
        // parser that splits on dots and decodes the middle part reads these claims; the header
        // declares alg none, and the third part is fixed text, not a signature.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." +
            part("""{"email":"$email","given_name":"$givenName","family_name":"$familyName"}""") + ".sig"
    }

    /**
     * Polls until the preferences hold an API key and the stored account type equals the one
     * given, which is when a session of that kind has opened.
     */
    private fun waitForSession(type: UserPreferences.AccountType) =
        waitUntil { userPreferences.hasApiKey() && userPreferences.getUserType() == type }

    @Test
    fun anUnknownGoogleAccountRegistersPrefilledAndSignsInWithIt() {
        // The same token is answered twice: once while the account is unknown, and again after
        // registration has linked it.
        val token = idToken("gina.google@example.com", "Gina", "Google")
        val login = openForm()
        login.findViewById<Button>(R.id.google_button)!!.performClick()
        login.googleAnswers(token)

        // For an unknown account, the activity starts the register screen for a result under
        // REQ_CODE_REGISTER, and the token's claims travel in that intent for prefill.
        val register = login.nextStartedForResult()
        register.intent.opens<RegisterActivity>()
        assertEquals(LoginActivity.REQ_CODE_REGISTER, register.requestCode)
        val form = Robolectric.buildActivity(RegisterActivity::class.java, register.intent).setup().get()
        waitUntil { form.findViewById<TextView>(R.id.first_name_input)?.text?.toString() == "Gina" }
        assertEquals("Google", form.findViewById<TextView>(R.id.last_name_input)!!.text.toString())
        assertEquals("gina.google@example.com", form.findViewById<TextView>(R.id.email_input)!!.text.toString())
        // Picks the first country in the chooser; the list fills asynchronously, hence the wait
        // for at least one row.
        form.findViewById<View>(R.id.country_input)!!.performClick()
        waitUntil { (form.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        form.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        waitUntil { form.findViewById<View>(R.id.register_button) != null }
        form.findViewById<Button>(R.id.register_button)!!.performClick()
        waitUntil { form.isFinishing }
        assertEquals(LoginActivity.STATUS_LOGIN_GOOGLE, shadowOf(form).resultCode)

        // the register result starts Google's sign-in again, which now finds the linked account
        shadowOf(login).receiveResult(register.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        login.googleAnswers(token)
        // The session's user id must equal the id the backend gave the newly registered account.
        waitForSession(UserPreferences.AccountType.PRIVATE)
        // Backend state is read under its own lock, as it is everywhere in these tests.
        synchronized(backend.state) {
            assertEquals(backend.state.userByEmail("gina.google@example.com")!!.id.toString(), userPreferences.getUserId())
        }
    }

    @Test
    fun facebookSignInOpensTheLinkedAccount() {
        val login = openForm()
        login.findViewById<Button>(R.id.facebook_button)!!.performClick()
        // The Facebook button starts the SDK's screen for a result; the test answers it by setting
        // the current token first and then delivering an empty OK intent.
        val facebookScreen = login.nextStartedForResult()

        // The token expires an hour (3,600,000 ms) from now, so it is not already expired, and the
        // test expects it to open the admin account's business session.
        AccessToken.setCurrentAccessToken(AccessToken("facebook-admin-token", "fb-1", System.currentTimeMillis() + 3_600_000))
        shadowOf(login).receiveResult(facebookScreen.intent, Activity.RESULT_OK, Intent())
        waitForSession(UserPreferences.AccountType.BUSINESS)
        synchronized(backend.state) {
            assertEquals(backend.state.userByEmail("admin@example.com")!!.id.toString(), userPreferences.getUserId())
        }
    }

    @Test
    fun aFailedGoogleSignInShowsTheError() {
        val login = openForm()
        login.findViewById<Button>(R.id.google_button)!!.performClick()
        val request = login.nextStartedForResult()
        // A cancelled result with no data must show the social error text formatted with GOOGLE
        // and must leave no API key.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)

        val error = login.findViewById<TextView>(R.id.error_text)!!
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(login.getString(R.string.social_login_error, "GOOGLE"), error.text.toString())
        assertEquals(false, userPreferences.hasApiKey())
    }

    @Test
    fun aRegisterResultWithAKeyOpensItsSession() {
        // The sign-up button is pressed without dismissing first, straight from the first screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.sign_up_button)!!.performClick()
        val register = login.nextStartedForResult()
        register.intent.opens<RegisterActivity>()

        // A real key for that account is handed back the way a finished register screen would
        // return it: RESULT_APIKEY_RESPONSE with param_api_key and param_user_id.
        val key = backend.login("acmedriver@example.com")
        val userId = synchronized(backend.state) { backend.state.userByEmail("acmedriver@example.com")!!.id.toString() }
        shadowOf(login).receiveResult(
            register.intent,
            LoginActivity.RESULT_APIKEY_RESPONSE,
            Intent().putExtra("param_api_key", key).putExtra("param_user_id", userId),
        )
        waitForSession(UserPreferences.AccountType.BUSINESS)
        assertEquals(key, userPreferences.getApiKey())
    }
}
