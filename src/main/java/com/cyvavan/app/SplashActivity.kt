/*
 * Acts as the launch screen, which either sends the user to login or refreshes their status from
 * the backend. onCreate shows the system splash, builds a StatusManager from the app's preference
 * components, makes sure a device ID exists and runs StartupInitializer. If no API key is stored,
 * it opens LoginActivity and finishes. On each start it sends device details and requests the user
 * status, saving the result and passing it, or any error, to statusManager. All Rx subscriptions
 * go into one CompositeDisposable that onStop clears, and an OK result from the retry screen
 * repeats the status request.
 */
package com.cyvavan.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import api.ApiRequestBuilder
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.ui.login.LoginActivity
import databinding.ActivitySplashBinding
import device.DeviceInfoApi
import extensions.ActionBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import user.prefs.ApplicationPreferences
import prefs.DevicePreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import util.StartupInitializer

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Each preference getter resolves its component through App.appInstance on first use, which
     * relies on App.onCreate having already run.
     */
    val userPreferences: UserPreferences by lazy {
        App.appInstance
            .userPreferencesComponent
            .userPreferences()
    }

    val applicationPreferences: ApplicationPreferences by lazy {
        App.appInstance
            .applicationPreferencesComponent
            .applicationPreferences()
    }

    val filePreferences: FilePreferences by lazy {
        App.appInstance
            .filePreferencesComponent
            .filePreferences()
    }

    val devicePreferences: DevicePreferences by lazy {
        App.appInstance
            .devicePreferencesComponent
            .devicePreferences()
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)
    /**
     * Assigned in onCreate. onStart and onActivityResult use it, and both run after onCreate.
     */
    private lateinit var statusManager: StatusManager

    private fun logDeviceInfoSuccess() {
        Timber.d("${SplashActivity::class.java.simpleName} Request Send Device Info: OK")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that ActionBarUtils.isResultOk rejects are ignored, as are request codes other
        // than NO_CONNECTION_REQUEST.
        if (ActionBarUtils.isResultOk(resultCode)) {
            when (requestCode) {
                // A successful result from the retry screen re-fetches the user status with the
                // stored API key. Success saves it and notifies statusManager, and errors go to
                // statusManager.handleError.
                StatusManager.NO_CONNECTION_REQUEST ->
                    ApiRequestBuilder()
                        .getUserStatus(userPreferences.getString("apiKey", ""))
                        .subscribeOn(Schedulers.io())
                        .map { it.data }
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter {
                            userPreferences
                                .hasApiKey()
                        }
                        .subscribe({
                            userPreferences
                                .saveUserStatus(it)
                            statusManager.onStatusUpdated()
                        }) {
                            statusManager.handleError(this, it)
                        }
                        .let { ActionBarUtils.addTo(it, subscriptions) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        userPreferences
            .setRegistrationFormDriver(true)

        if (ActionBarUtils.supportsTranslucentBars()) {
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        statusManager = StatusManager(
            userPreferences,
            applicationPreferences,
            filePreferences,
            this@SplashActivity,
        )

        // Generates a device ID only when the stored one is empty, so an existing ID is not
        // replaced.
        if (devicePreferences.getDeviceId().isEmpty()) {
            devicePreferences.generateDeviceId()
        }

        // runBlocking holds onCreate on the main thread until StartupInitializer.init completes,
        // and only then is the API key checked.
        runBlocking {
            StartupInitializer.init()

            when (userPreferences.hasApiKey()) {
                false -> {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    // Calling finish inside onCreate makes Android skip onStart, so the device
                    // info and status requests are not sent on this path.
                    finish()
                }
                true -> {}
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Sends the device model, the Android release and whether the USB host feature is present.
        // Success is only logged, and failure is reported through ErrorReporter and logged.
        DeviceInfoApi()
            .sendDeviceInfo(
                Build.MODEL,
                Build.VERSION.RELEASE,
                applicationContext.packageManager.hasSystemFeature("android.hardware.usb.host"),
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logDeviceInfoSuccess()
                },
                { error ->
                    ErrorReporter.reportThrowable(error)
                    Timber.d("${SplashActivity::class.java.simpleName} Request Send Device Info: Error")
                },
            )
            .let {
                ActionBarUtils.addTo(it, subscriptions)
            }

        // The request runs on the io scheduler and its result comes back on the main thread. The
        // filter drops the status, without saving it or notifying anyone, if no API key is stored
        // by the time the status arrives.
        ApiRequestBuilder()
            .getUserStatus(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                userPreferences
                    .hasApiKey()
            }
            .subscribe({
                userPreferences
                    .saveUserStatus(it)
                statusManager.onStatusUpdated()
            }) {
                statusManager.handleError(this, it)
            }
            .let {
                ActionBarUtils.addTo(it, subscriptions)
            }
    }

    override fun onStop() {
        super.onStop()
        // Unlike dispose, clear cancels pending requests but leaves the container usable for the
        // next onStart.
        subscriptions.clear()
    }
}
