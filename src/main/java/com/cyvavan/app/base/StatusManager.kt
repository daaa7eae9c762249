/*
 * Routes the app to the screen that matches the user's saved status and recovers from failed
 * status requests. onStatusUpdated asks nextScreen, which checks for a block first, then branches
 * on account type, subscription, kiosk mode, onboarding and role, and replaces the whole task with
 * the chosen screen. handleError either logs out on an auth failure or opens the retry screen
 * once. A lifecycle observer clears retryOpen when the calling screen starts again, so a later
 * failure can open the retry screen anew.
 */
package com.cyvavan.app.base

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.time.AccountDeletionHelper
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.features.blocked.BlockedActivity
import com.cyvavan.app.features.onboarding.OnboardingActivity
import com.cyvavan.app.features.dashboard.demo.company.DemoCompanyActivity
import com.cyvavan.app.features.dashboard.demo.driver.DemoDriverActivity
import com.cyvavan.app.features.dashboard.real.company.CompanyActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.features.trialblocked.TrialBlockedActivity
import com.cyvavan.app.features.trialexpired.TrialExpiredActivity
import com.cyvavan.app.ui.connection.NoConnectionActivity
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.login.LoginActivity
import retrofit2.HttpException
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import java.io.IOException

/**
 * Picks the screen that fits the user status last saved in UserPreferences, and handles a status
 * request that failed.
 */
class StatusManager(
    private val userPreferences: UserPreferences,
    private val applicationPreferences: ApplicationPreferences,
    private val filePreferences: FilePreferences,
    private val activity: Activity,
) {

    /**
     * Opens the screen for the saved status on a fresh task and closes the current screen.
     */
    fun onStatusUpdated() {
        // one answer opens one screen: a screen already finishing has opened its next one
        if (activity.isFinishing) return
        // A null screen leaves the current one open and starts nothing.
        val intent = nextScreen() ?: return
        // NEW_TASK with CLEAR_TASK drops the back stack, so Back from the new screen cannot return
        // to an earlier status screen.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /** From opening the retry screen until the screen under it starts again. */
    private var retryOpen = false

    /**
     * An unauthorized answer logs the user out; a failed connection offers a retry, whose OK
     * result fetches the status again (request NO_CONNECTION_REQUEST). A failure while that
     * retry screen is open opens no second one.
     */
    fun handleError(activity: Activity, error: Throwable) {
        when {
            // The codes 401, 403 and 406 all log out, and this branch runs even while the retry
            // screen is open.
            error is HttpException && error.code() in UNAUTHORIZED_CODES ->
                AccountDeletionHelper.handleUnauthorized(activity, userPreferences)
            // Any other failure while the retry screen is up is dropped: it is neither reported
            // nor shown.
            retryOpen -> Unit
            else -> {
                // IOException is not reported. Every other error is, including HTTP errors with
                // codes outside UNAUTHORIZED_CODES.
                if (error !is IOException) ErrorReporter.reportThrowable(error)
                // the start that the observer is brought up to on adding comes before retryOpen is set
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        // Only a start seen after retryOpen was set counts. That start clears the
                        // flag once and removes the observer, so each retry screen leaves no
                        // observer behind.
                        if (event != Lifecycle.Event.ON_START || !retryOpen) return
                        retryOpen = false
                        source.lifecycle.removeObserver(this)
                    }
                })
                // With an activity that is not a LifecycleOwner, no observer resets this flag, so
                // every later failure other than an unauthorized one is dropped.
                retryOpen = true
                activity.startActivityForResult(
                    Intent(activity, NoConnectionActivity::class.java),
                    NO_CONNECTION_REQUEST,
                )
            }
        }
    }

    private fun nextScreen(): Intent? {
        // A block wins over every other state, whatever the account type.
        if (userPreferences.getStatus() == STATUS_BLOCKED) {
            return Intent(activity, BlockedActivity::class.java)
        }
        return when (userPreferences.getUserType()) {
            UserPreferences.AccountType.BUSINESS -> businessScreen()
            UserPreferences.AccountType.PRIVATE -> privateScreen()
            // An unknown account type falls back to the login screen.
            UserPreferences.AccountType.UNKNOWN -> Intent(activity, LoginActivity::class.java)
        }
    }

    /**
     * Branch order matters: an expired subscription beats kiosk mode, and kiosk mode beats forced
     * onboarding. For example, an ADMIN with no drivers and no vehicles skips the company
     * dashboard and gets the demo company. A role outside ADMIN, USER and DRIVER, on an account
     * with drivers, gets null, so no screen opens.
     */
    private fun businessScreen(): Intent? = when {
        userPreferences.isSubscriptionExpired() -> Intent(activity, TrialExpiredActivity::class.java)
        userPreferences.isKiosk -> Intent(activity, CardAttachActivity::class.java).putExtra("isKiosk", true)
        userPreferences.getOnboardingState() == ONBOARDING_FORCED -> Intent(activity, OnboardingActivity::class.java)
        userPreferences.getUserRole() in COMPANY_STAFF && (userPreferences.hasDrivers() || userPreferences.hasVehicles()) ->
            Intent(activity, CompanyActivity::class.java)
        // Drivers get their own dashboard with is_company set to false, and with an empty title
        // when no username is saved.
        userPreferences.getUserRole() == UserPreferences.Role.DRIVER -> driverScreen()
        // The expired extra repeats the first branch's check, which has already sent expired
        // subscriptions elsewhere.
        !userPreferences.hasDrivers() && !userPreferences.hasVehicles() ->
            Intent(activity, DemoCompanyActivity::class.java).putExtra("expired", userPreferences.isSubscriptionExpired())
        else -> null
    }

    /**
     * A trial that ended blocks the app until it is paid for.
     */
    private fun privateScreen(): Intent? = when {
        // Only an expired trial blocks the app. An expired subscription of another type falls
        // through to the demo screen with expired set to true.
        userPreferences.isSubscriptionExpired() && userPreferences.isSubscriptionType() == SUBSCRIPTION_TRIAL ->
            Intent(activity, TrialBlockedActivity::class.java)
        // A live subscription without saved data also goes to the demo screen, with expired set to
        // false.
        !userPreferences.isSubscriptionExpired() && userPreferences.hasData() -> driverScreen()
        else -> Intent(activity, DemoDriverActivity::class.java).putExtra("expired", userPreferences.isSubscriptionExpired())
    }

    /**
     * The driver's own dashboard, titled with their name.
     */
    private fun driverScreen() = Intent(activity, DriverActivity::class.java)
        .putExtra("driver", userPreferences.getUsername().orEmpty())
        .putExtra("driver_id", userPreferences.getDriverId())
        .putExtra("is_company", false)

    companion object {
        // This is the request code the retry screen is opened with; it is public so the result can
        // be matched to it.
        const val NO_CONNECTION_REQUEST = 99
        private const val STATUS_BLOCKED = "blocked"
        private const val SUBSCRIPTION_TRIAL = "trial"
        private const val ONBOARDING_FORCED = "ONBOARDING_FORCED"
        private val UNAUTHORIZED_CODES = setOf(401, 403, 406)
        private val COMPANY_STAFF = setOf(UserPreferences.Role.ADMIN, UserPreferences.Role.USER)
    }
}
