/*
 * Shows a survey page in a WebView opened with a URL extra, and turns toolbar navigation and the
 * system back button into a user status request instead of simply closing. While that request
 * runs, the loading flag in SurveyViewModel hides the WebView behind a progress bar. The flag
 * survives recreation, so onResume restarts a request that onStop cancelled by clearing the
 * disposable. WebView state is saved in onSaveInstanceState and restored in onCreate so the survey
 * is not reloaded from scratch. The status result or error is passed to a StatusManager created
 * for each request.
 */
package com.cyvavan.app.features.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding.SurveyBinding
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.models.user.UserStatusResponse
import extensions.addTo
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import api.ApiRequestBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Key under which the WebView's own state bundle is nested inside the activity's saved state.
 */
private const val KEY_WEB_VIEW_STATE = "webViewState"

class SurveyActivity : BaseActivity<SurveyBinding>() {

    companion object {
        const val KEY_PARAM_URL = "url"

        /**
         * The URL is stored under KEY_PARAM_URL, which loadUrl reads back when the activity starts
         * fresh.
         */
        fun open(urlToShow: String, context: Context) {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra(KEY_PARAM_URL, urlToShow)
            context.startActivity(intent)
        }
    }

    private val viewModel: SurveyViewModel by viewModels()
    private val disposable = CompositeDisposable()
    private val userPreferences: UserPreferences by lazy {
        App.instance.userPreferencesComponent.userPreferences()
    }
    private val applicationPreferences: ApplicationPreferences by lazy {
        App.instance.applicationPreferencesComponent.applicationPreferences()
    }

    private val filePreferences: FilePreferences by lazy {
        App.instance.filePreferencesComponent.filePreferences()
    }

    /**
     * Recreated on every handleBackTransition call, so it holds a value only after the first back
     * or toolbar press.
     */
    private lateinit var statusManager: StatusManager

    override fun getViewBinding(): SurveyBinding = SurveyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setKeyboardListener()

        binding.toolbar.setNavigationOnClickListener {
            handleBackTransition()
        }

        binding.wvSurvey.apply {
            // Returning false makes the WebView load every link itself rather than handing it to
            // another app.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ) = false
            }

            settings.javaScriptEnabled = true

            WebView.setWebContentsDebuggingEnabled(false)
        }

        if (savedInstanceState == null) {
            loadUrl()
        } else {
            // restoreState returns null when it cannot restore, and that case also falls through
            // to loadUrl.
            savedInstanceState.getBundle(KEY_WEB_VIEW_STATE)?.let(binding.wvSurvey::restoreState) // Restore survey if it was already open
            ?: loadUrl() // Else open survey
        }

        // The progress bar and the WebView are always shown one at a time; with the initial false
        // value, the WebView is visible.
        viewModel.showLoading.observe(this) { showLoading ->
            binding.pbSurvey.visibility = if (showLoading) View.VISIBLE else View.GONE
            binding.wvSurvey.visibility = if (!showLoading) View.VISIBLE else View.GONE
        }

        overrideOnBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // A status request that was still loading when the activity stopped is started again
        if (viewModel.showLoading.value == true) {
            handleBackTransition()
        }
    }

    /**
     * Loads the user status, stores it and lets the [StatusManager] continue the flow.
     */
    private fun handleBackTransition() {
        // Setting the flag first hides the survey while the status loads. Nothing shown here sets
        // it back to false, so the progress bar stays after the request ends.
        viewModel.updateLoadingValue(true)
        statusManager = StatusManager(
            userPreferences,
            applicationPreferences,
            filePreferences,
            this@SurveyActivity
        )

        // Sends the stored "apiKey" (empty string if none) and unwraps the response data. After
        // switching to the main thread, it drops the result if the user no longer has an API key,
        // so neither callback runs in that case. Errors go to StatusManager.handleError.
        ApiRequestBuilder()
            .getUserStatus(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { userPreferences.hasApiKey() }
            .subscribe(
                { response: UserStatusResponse ->
                    userPreferences.saveUserStatus(response)
                    statusManager.onStatusUpdated()
                },
                { e: Throwable ->
                    statusManager.handleError(this@SurveyActivity, e)
                }
            ).addTo(disposable)
    }

    private fun loadUrl() {
        intent.getStringExtra(KEY_PARAM_URL)?.let { url ->
            binding.wvSurvey.loadUrl(url)
        }  ?: finish() // Finish activity if the survey url is null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The WebView state is nested in its own bundle and added before super, so it is saved
        // along with the rest of the activity state.
        val bundle = Bundle()
        binding.wvSurvey.saveState(bundle) // Save survey state so it can be restored in onCreate
        outState.putBundle(KEY_WEB_VIEW_STATE, bundle)

        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes a pending status request so its callbacks cannot reach a stopped
        // activity. The loading flag stays true, which makes onResume send the request again.
        disposable.clear()
    }

    private fun overrideOnBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackTransition()
                }
            }
        )
    }

    private fun setKeyboardListener() {
        // Pads the root by the system bars and, while the keyboard is open, lifts the bottom above
        // it. For example, a keyboard inset of 800 and a bar inset of 48 give a bottom padding of
        // 752. Returning the insets unconsumed still passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->

            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            val systemBars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            if (isKeyboardVisible) {
                binding.root.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    keyboardHeight - systemBars.bottom
                )
            } else {
                binding.root.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
            }

            windowInsets
        }
    }
}
