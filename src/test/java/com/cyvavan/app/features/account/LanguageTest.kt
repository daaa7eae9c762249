/*
 * Picks German on the language screen and checks where the choice lands. For a signed-in user it
 * is sent to the backend and stored locally, and settings and the driver app redraw in German once
 * the result is delivered. Before sign-in only the local language changes and no request is made.
 * pickGerman builds the language screen, taps the Deutsch row and waits for the screen to finish.
 * Robolectric does not hand results back on its own, so each test delivers RESULT_OK with
 * receiveResult.
 */
package com.cyvavan.app.features.account

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.cyvavan.app.R
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.features.language.LanguageActivity
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.profile.list.items.ProfileDestinationItem
import com.cyvavan.app.features.profile.model.ProfileDestination
import com.cyvavan.app.features.settings.SettingsActivity
import com.cyvavan.app.ui.login.LoginActivity
import com.lokalise.sdk.Lokalise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role
import java.util.Locale

/** J50: a language picked is stored and the screens show their texts in it. */
class LanguageTest : AccountTest() {

    @After
    fun backToEnglish() {
        // Both the translation library's locale and the JVM default locale are process-wide, so
        // both are reset for later tests to read English.
        Lokalise.setLocale("en-US")
        Locale.setDefault(Locale.US)
    }

    /**
     * The intent is the one that started the screen, so its extras reach it. Null lets Robolectric
     * build a default intent.
     */
    private fun pickGerman(intent: Intent? = null): LanguageActivity {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        activity.list().rowWithText("Deutsch").performClick()
        waitUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun settingsShowTheirTextsInTheLanguagePicked() {
        signIn("acmedriver@example.com", AccountType.BUSINESS, Role.DRIVER)
        userPreferences.setLanguage("en")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.list(R.id.recycler_view).rowWithText("Language").performClick()
        // The intent settings started is reused to build the language screen and later to return
        // the result.
        val request = nextStarted()
        val language = pickGerman(request)
        // The language screen sets RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        assertEquals("de", synchronized(backend.state) { backend.state.userByEmail("acmedriver@example.com")!!.language })
        assertEquals("de", userPreferences.getLanguage().code)
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null)

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A new settings screen shows its title and its language row in German.
        waitUntil { "Einstellungen" in texts(again) }
        assertTrue("Sprache" in texts(again))
    }

    @Test
    fun theAppUnderSettingsIsDrawnAgainInTheLanguagePicked() {
        signIn("acmedriver@example.com", AccountType.BUSINESS, Role.DRIVER)
        userPreferences.setLanguage("en")
        val intent = Intent(RuntimeEnvironment.getApplication(), DriverActivity::class.java).putExtra("driver", "Anna").putExtra("driver_id", 11L)
        val app = Robolectric.buildActivity(DriverActivity::class.java, intent).setup()
        // The profile tab fills its adapter asynchronously, so the test waits until a
        // ProfileFragment has items.
        waitUntil { app.get().supportFragmentManager.fragments.any { it is ProfileFragment && it.adapter.items != null } }
        val profile = app.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // The settings destination's action is called directly with its kind, as a tap on its row
        // would call it.
        profile.adapter.items!!.filterIsInstance<ProfileDestinationItem>().single { it.destination.kind == ProfileDestination.Kind.SETTINGS }
            .destination.action!!(ProfileDestination.Kind.SETTINGS)
        // Settings is started for a result, so its intent comes from the driver activity's shadow
        // rather than from nextStarted.
        val settings = shadowOf(app.get()).nextStartedActivityForResult.intent
        settings.opens<SettingsActivity>()
        pickGerman()

        // After RESULT_OK reaches the driver activity, its texts must include the German settings
        // label. The describe lambda supplies those texts if the wait fails.
        shadowOf(app.get()).receiveResult(settings, Activity.RESULT_OK, null)
        waitUntil(describe = { texts(app.get()) }) { "Einstellungen" in texts(app.get()) }
    }

    @Test
    fun beforeSignInOnlyTheDeviceChanges() {
        userPreferences.setLanguage("en")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The dismiss button is tapped first, and then the language button must read English.
        login.findViewById<Button>(R.id.dismiss_button)!!.performClick()
        waitUntil { login.findViewById<Button>(R.id.language_button)?.text == "English" }
        login.findViewById<Button>(R.id.language_button)!!.performClick()
        nextStarted().opens<LanguageActivity>()
        // The count taken here shows that the pick sends no request.
        val calls = backend.requests.size
        pickGerman()
        assertEquals("de", userPreferences.getLanguage().code)
        assertEquals(calls, backend.requests.size)
    }
}
