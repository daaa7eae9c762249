/*
 * Serves as the base for the app's screens: it inflates the subclass's view binding, lays it out
 * edge to edge with system bar padding, and wraps the context for Lokalise translations. It also
 * shows the rating prompt from a rating response. On resume outside SplashActivity, it shows the
 * dialog to complete an already downloaded update, sharing a one-time flag with
 * AppUpdateActivity's listener. Google Play is opened through the market scheme, with a web
 * fallback.
 */
package com.cyvavan.app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.lokalise.sdk.LokaliseContextWrapper
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.rating.api.RatingRepository
import com.cyvavan.app.features.rating.api.RatingService
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.isResultOk

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from this onCreate, so getViewBinding must not depend on state a subclass sets up
        // after calling super.onCreate.
        binding = getViewBinding()
        val view: View = binding.root
        applyWindowInsets(view)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    abstract fun getViewBinding(): VB

    /**
     * The root gets padding equal to the system bar insets on every inset change, and the insets
     * are returned unconsumed so child views still receive them.
     */
    private fun applyWindowInsets(activityRootView: View) {
        enableEdgeToEdge()
        setContentView(activityRootView)
        ViewCompat.setOnApplyWindowInsetsListener(activityRootView) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    protected fun consumeRatingResponse(
        response: Response<RatingService.Response?, Failure?>,
        repository: RatingRepository,
    ) {
        // A failure ends handling after logging, even when data is also present.
        response.failure?.let { f ->
            Timber.e(f.toString())
            return
        }

        response.data?.let { r ->
            if (r.canVote) {
                // The dialog cannot be closed by back or an outside touch. The positive button
                // means later and records vote(false); the negative one records vote(true) and
                // opens the store. Votes run in lifecycleScope, so they are cancelled if the
                // activity is destroyed first.
                AlertDialog.Builder(this)
                    .setMessage(
                        String.format(getString(R.string.app_review_message), "roadbook".capitalize())
                    )
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.app_review_action_later
                    ) { dialog, _ ->
                        lifecycleScope.launch { repository.vote(false) }
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        R.string.app_review_action_ok
                    ) { dialog, _ ->
                        lifecycleScope.launch { repository.vote(true) }
                        openGooglePlay()
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the system passes a null context.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase!!))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result for the update request is logged; other request codes pass through
        // untouched.
        if (!isResultOk(resultCode) && requestCode == UPDATE_REQUEST_CODE) {
            Timber.e("Update flow failed! Result code: $resultCode")
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on each resume, so an update that finished downloading while the screen was
        // hidden still gets its prompt, at most once while the controller flag stays true.
        if (!(this is SplashActivity)) {
            App.instance.updateController.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                val status = appUpdateInfo.installStatus()
                if (status == InstallStatus.DOWNLOADED) {
                    if (!App.instance.updateController.isTimeToShowUpdateDialogToCompleteUpdate) {
                        showDialogToCompleteUpdate()
                        App.instance.updateController.isTimeToShowUpdateDialogToCompleteUpdate = true
                    }
                }
            }
        }
    }

    private fun openGooglePlay() {
        // If no activity handles the market URI, startActivity throws and the web link is tried; a
        // second failure is swallowed silently.
        runCatching {
            val uri = Uri.parse(String.format(GOOGLE_PLAY_LINK, packageName))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }.onFailure {
            runCatching {
                val uri = Uri.parse(String.format(GOOGLE_PLAY_WEB_LINK, packageName))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    protected fun showDialogToCompleteUpdate() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(getString(R.string.update_downloaded_title))
        dialog.setMessage(getString(R.string.update_downloaded_message))
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE, getString(R.string.update_downloaded_install)
        ) { dialogInterface, _ ->
            App.instance.updateController.appUpdateManager.completeUpdate()
            dialogInterface.dismiss()
        }
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, getString(R.string.update_downloaded_ignore)
        ) { dialogInterface, _ -> dialogInterface.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * Ties startUpdateFlowForResult in AppUpdateActivity to the check in onActivityResult.
         */
        const val UPDATE_REQUEST_CODE: Int = 6000
        private const val GOOGLE_PLAY_LINK = "market://details?id=%s"
        private const val GOOGLE_PLAY_WEB_LINK =
            "https://play.google.com/store/apps/details?id=%s"
    }
}
