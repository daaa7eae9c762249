/*
 * Signs the user out on this device, either as a plain logout or with the account's local data
 * removed. Both paths first fire a server logout that reads the stored API key, then clear the
 * user and restart at login. The server call is not awaited, so local clearing goes ahead even
 * when the request fails. handleUnauthorized skips the server call and only clears locally.
 */
package app.time

import android.app.Activity
import android.content.Intent
import api.ApiRequestBuilder
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.App
import com.cyvavan.app.ui.login.LoginActivity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences

/**
 * Ends the user's session on this device and returns to login. The chosen language is kept.
 */
object AccountDeletionHelper {

    /**
     * Logs out on the server and forgets the user.
     */
    fun logout(
        activity: Activity,
        userPreferences: UserPreferences,
        filePreferences: FilePreferences,
        applicationPreferences: ApplicationPreferences,
    ) {
        // The server request reads the API key before clearUser resets the user preferences, so
        // this call must come first.
        serverLogout(userPreferences)
        clearUser(activity, userPreferences)
    }

    /**
     * Logs out and also removes everything the account left on the device: its card files'
     * data and its app settings.
     */
    fun deleteAccount(
        activity: Activity,
        userPreferences: UserPreferences,
        filePreferences: FilePreferences,
        applicationPreferences: ApplicationPreferences,
    ) {
        serverLogout(userPreferences)
        // The file and application preferences are cleared before clearUser, while the activity is
        // still open and before it is finished.
        filePreferences.clear()
        applicationPreferences.clear()
        clearUser(activity, userPreferences)
    }

    /**
     * The server no longer accepts the key, so there is nothing to log out from.
     */
    fun handleUnauthorized(activity: Activity, userPreferences: UserPreferences = App.instance.userPreferencesComponent.userPreferences()) =
        clearUser(activity, userPreferences)

    private fun serverLogout(userPreferences: UserPreferences) {
        val apiKey = userPreferences.getApiKey()
        // With no stored key there is nothing to send, and the local clearing still runs.
        if (apiKey.isEmpty()) return
        // The request runs on the IO scheduler and its result is ignored. Failures are only logged
        // and never stop the local sign-out.
        App.instance.netComponent.userService().logout(apiKey)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e("Logout request failed: $it") })
    }

    private fun clearUser(activity: Activity, userPreferences: UserPreferences) {
        AnalyticsManager.clearSession()
        userPreferences.resetPreservingLanguage()
        // NEW_TASK together with CLEAR_TASK replaces the whole task with the login screen, so Back
        // cannot return to screens of the signed-out user.
        activity.startActivity(
            Intent(activity, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
