/*
 * Generic string store over its own shared preferences file, keyed by names the caller chooses.
 */
package user.prefs

import android.content.Context
import com.cyvavan.app.App

/**
 * Values about the card files and the reader that read them.
 */
class FilePreferences(application: App) {
    private val prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Passing null removes the key, after which getString returns null.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun clear() = prefs.edit().clear().apply()

    companion object {
        const val NAME = "file_preferences"
    }
}
