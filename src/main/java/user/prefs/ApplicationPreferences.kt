/*
 * Wraps the app-wide shared preferences file, which is kept apart from the per-user stores.
 * Nothing here writes the notification flag.
 */
package user.prefs

import android.content.Context
import com.cyvavan.app.App

/**
 * Settings of the app itself, kept across logins of different users.
 */
class ApplicationPreferences(application: App) {
    private val prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Push messages are shown unless the user turned them off.
     */
    val isNotificationsEnabled: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)

    /**
     * Clears every key, so notifications read as enabled again afterwards.
     */
    fun clear() = prefs.edit().clear().apply()

    companion object {
        const val NAME = "application_preferences"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
    }
}
