/*
 * Adds a Play Core in-app update check to BaseActivity screens. On creation it asks the app-wide
 * update controller for update info, starts a flexible update flow when the controller approves,
 * and records that request. An install state listener is registered then and again on each start,
 * and removed on stop; it reacts to download progress. The controller's two flags, one of them
 * shared with BaseActivity.onResume, keep the downloading toast and the complete-update dialog to
 * one showing each while they stay true.
 */
package com.cyvavan.app.base

import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.cyvavan.app.App
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.R
import java.util.Calendar

import timber.log.Timber
abstract class AppUpdateActivity<VB : ViewBinding> : BaseActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAppUpdateAvailability()
    }

    /**
     * Registers again after a stop; the listeners are a set, so the first start adds no second one.
     */
    override fun onStart() {
        super.onStart()
        App.instance.updateController.appUpdateManager.registerListener(installStateUpdatedListener)
    }

    /**
     * Pairs with the registration made from onCreate and onStart.
     */
    override fun onStop() {
        App.instance.updateController
            .appUpdateManager
            .unregisterListener(installStateUpdatedListener)
        super.onStop()
    }

    /**
     * Runs on every install state change the update manager reports while registered; statuses
     * other than downloading or downloaded are only logged.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
        val installStatus = state.installStatus()
        when (installStatus) {
            InstallStatus.DOWNLOADED -> {
                // Once the update is downloaded, ask the user to complete it.
                if (!App.instance.updateController
                        .isTimeToShowUpdateDialogToCompleteUpdate
                ) {
                    showDialogToCompleteUpdate()
                    // Set after showing, so later DOWNLOADED events, here or in
                    // BaseActivity.onResume, do not stack another dialog.
                    App.instance.updateController
                        .isTimeToShowUpdateDialogToCompleteUpdate = true
                }
            }

            InstallStatus.DOWNLOADING -> {
                if (!App.instance.updateController
                        .isTimeToShowUpdateDialogDownloadRunning
                ) {
                    Toast.makeText(this, getString(R.string.update_downloading), Toast.LENGTH_SHORT)
                        .show()
                    // The same one-time guard for the toast, which would otherwise repeat on each
                    // progress event reported during the download.
                    App.instance.updateController
                        .isTimeToShowUpdateDialogDownloadRunning = true
                }
            }

            else -> {
                Timber.d("installStatus = %s", state.installStatus())
            }
        }
    }

    private fun checkAppUpdateAvailability() {
        val appUpdateInfoTask = App.instance.updateController.appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
            if (App.instance.updateController.shouldRequestUpdate(appUpdateInfo!!)) {
                try {
                    // FLEXIBLE lets the user keep using the app during the download; the result
                    // comes back to BaseActivity.onActivityResult under UPDATE_REQUEST_CODE.
                    App.instance.updateController.appUpdateManager
                        .startUpdateFlowForResult(
                            appUpdateInfo,
                            this,
                            AppUpdateOptions
                                .newBuilder(AppUpdateType.FLEXIBLE).build(),
                            UPDATE_REQUEST_CODE
                        )

                    // Reached only when the flow started without throwing, so a failed start
                    // records no request time or version code.
                    App.instance.updateController
                        .saveUpdateRequest(Calendar.getInstance().timeInMillis, appUpdateInfo.availableVersionCode())
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }.addOnFailureListener {
            // A failed lookup is reported and logged, and no flow starts.
            ErrorReporter.reportThrowable(
                it
            )
            Timber.e("Failed to check for update: " + it)
        }
        App.instance.updateController.appUpdateManager.registerListener(
            installStateUpdatedListener
        )
    }
}
