/*
 * Decides whether to offer a flexible in-app update and remembers the last offer in private shared
 * preferences. shouldRequestUpdate reads the stored version code and request time, and
 * saveUpdateRequest writes both. Callers therefore check first and save after offering; without
 * the save, every check keeps returning true. The AppUpdateManager is created from the context
 * unless one is passed in.
 */
package app.res

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The in-app update state shared by all screens: the Play update manager, the flags that keep the
 * toast and the install dialog to one showing each, and the last update request.
 */
class UpdatePreferences(
    context: Context,
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
) {

    /**
     * Stored in private mode, so only this app reads these keys.
     */
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var isTimeToShowUpdateDialogToCompleteUpdate = false

    var isTimeToShowUpdateDialogDownloadRunning = false

    /**
     * A flexible update is offered when one is available, and again for the same version only
     * after REQUEST_INTERVAL_DAYS.
     */
    fun shouldRequestUpdate(appUpdateInfo: AppUpdateInfo): Boolean {
        // Only a flexible update that Play reports as available can be offered. Anything else
        // returns false before the stored values are read.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE ||
            !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            return false
        }
        // The defaults, -1 and 0, make a first check true: no version matches -1, and the time
        // since 0 far exceeds three days.
        val lastVersion = prefs.getInt(KEY_REQUESTED_VERSION, -1)
        val lastTime = prefs.getLong(KEY_REQUEST_TIME, 0)
        val now = Calendar.getInstance().timeInMillis
        // The comparison is strict. For example, if version 42 was saved at time T and 42 is
        // checked again at T + 2 days, the result is false. At T + 4 days, or for version 43 at
        // any time, the result is true. At exactly T + 3 days (259,200,000 ms) it is still false.
        return appUpdateInfo.availableVersionCode() != lastVersion ||
            now - lastTime > TimeUnit.DAYS.toMillis(REQUEST_INTERVAL_DAYS)
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory values at once, so the next
     * shouldRequestUpdate already sees them.
     */
    fun saveUpdateRequest(timeMillis: Long, versionCode: Int) =
        prefs.edit().putLong(KEY_REQUEST_TIME, timeMillis).putInt(KEY_REQUESTED_VERSION, versionCode).apply()

    companion object {
        private const val NAME = "update_preferences"
        private const val KEY_REQUEST_TIME = "update_request_time"
        private const val KEY_REQUESTED_VERSION = "update_requested_version"
        private const val REQUEST_INTERVAL_DAYS = 3L
    }
}
