/*
 * Opens the activity-graph settings, whose list uses R.id.recycler_view, and checks that a changed
 * break minimum reaches the backend. The screen shows 00:00 once its values have loaded. The break
 * row's field is then read, changed and left to save after the idle period. An API key the backend
 * does not know makes the load fail, which closes the screen with a toast.
 */
package com.cyvavan.app.features.account

import com.cyvavan.app.R
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity
import com.cyvavan.app.features.graphconfiguration.list.items.GraphConfigurationMinutes
import org.junit.Assert.assertEquals
import org.junit.Test
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J51: the activity-graph settings load and a changed value is saved on the stand-in. */
class GraphConfigurationTest : AccountTest() {

    private fun open() = Robolectric.buildActivity(GraphConfigurationActivity::class.java).setup().get()

    @Test
    fun aChangedMinimumIsSaved() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        val activity = open()
        val list = activity.list(R.id.recycler_view)
        waitUntil { "00:00" in texts(activity) }
        val breakMinutes = list.row { it is GraphConfigurationMinutes && it.titleId == R.string.graph_configuration_break }
            .findViewById<android.widget.EditText>(R.id.dropdown)!!
        // The loaded break minimum for this account is 15.
        assertEquals("15", breakMinutes.text.toString())
        breakMinutes.setText("30")
        // The value is saved once typing pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The stored value is compared with 30L, because an Int 30 in the map would not equal a
        // Long.
        waitUntil {
            synchronized(backend.state) { backend.state.userByEmail("driver@example.com")!!.graphConfiguration["minimumBreakMinutes"] } == 30L
        }
    }

    @Test
    fun aFailedLoadShowsAToastAndCloses() {
        // Writes the raw preference so that requests carry a key the backend does not know.
        userPreferences.setString("apiKey", "no-such-key")
        val activity = open()
        waitUntil { activity.isFinishing }
        assertEquals("Unknown error occurred", ShadowToast.getTextOfLatestToast())
    }
}
