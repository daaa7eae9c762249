/*
 * Resends a stored push token once at startup when an API key is stored and the token has not yet
 * been marked as sent.
 */
package util

import com.cyvavan.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Work the start screen waits for before it routes the user: a push token that was received but
 * never reached the backend is sent now.
 */
object StartupInitializer {

    suspend fun init() {
        val preferences = App.instance.userPreferencesComponent.userPreferences()
        val token = preferences.getPushToken()
        if (!preferences.hasApiKey() || token.isEmpty() || preferences.isPushTokenSent()) return
        withContext(Dispatchers.IO) {
            // Blocks on the IO dispatcher. Any failure is swallowed, so the sent flag stays false
            // and the next start tries again.
            runCatching {
                App.instance.netComponent.userService()
                    .pushToken(hashMapOf("token" to token, "apiKey" to preferences.getApiKey()))
                    .blockingFirst()
            }.onSuccess { preferences.setPushTokenSent(true) }
        }
    }
}
