/*
 * Opens settings for a private driver with English set, then checks its two rows and where they
 * lead. The language row shows its title and the current language, while the activity-graph row
 * shows only its title. That is why two rows yield three texts. Each row tap opens its screen, and
 * nextStarted returns the intents in the order they were started.
 */
package com.cyvavan.app.features.account

import com.cyvavan.app.R
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity
import com.cyvavan.app.features.language.LanguageActivity
import com.cyvavan.app.features.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J49: settings show the language in use and open the language and activity-graph screens. */
class SettingsTest : AccountTest() {

    @Test
    fun theRowsOpenLanguageAndActivityGraph() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        userPreferences.setLanguage("en")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.list(R.id.recycler_view)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Language", "English", "Activity graph"), texts(list))
        list.rowWithText("Language").performClick()
        nextStarted().opens<LanguageActivity>()
        list.rowWithText("Activity graph").performClick()
        nextStarted().opens<GraphConfigurationActivity>()
    }
}
