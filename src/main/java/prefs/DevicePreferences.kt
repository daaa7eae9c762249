/*
 * Stores a random installation id in its own shared preferences file.
 */
package prefs

import android.content.Context
import com.cyvavan.app.App
import java.util.UUID

/**
 * Identity of this installation; not cleared on logout.
 */
class DevicePreferences(application: App) {
    private val prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getDeviceId(): String = prefs.getString(KEY_DEVICE_ID, "").orEmpty()

    /**
     * Each call replaces any stored id with a new UUID. apply updates memory at once and writes to
     * disk in the background.
     */
    fun generateDeviceId() = prefs.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString()).apply()

    companion object {
        const val NAME = "device_preferences"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
