/*
 * Shows a company payments screen with a button that opens a payments link through
 * ExternalUrlLauncher, and refreshes the user status when the user comes back. Dependencies are
 * injected in onCreate before the observers attach, because setupObservers reads viewModel. The
 * view model's state LiveData switches between a progress bar and the content group, and its
 * authUrl LiveData rebinds the button to the latest link. Opening the link calls
 * shouldUpdateDashboard, and onResume runs the status refresh whenever updateDashboardActivity is
 * true. onStop clears any pending request.
 */
package com.cyvavan.app.features.payments.companypayments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import api.ApiRequestBuilder
import app.databinding.LottieLoadingBinding
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.features.payments.companypayments.api.dependency.CompanyPaymentsComponent
import com.cyvavan.app.features.payments.companypayments.api.dependency.DaggerCompanyPaymentsComponent
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ui.setTitleText
import utils.ExternalUrlLauncher
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences

class CompanyPaymentsActivity : BaseActivity<LottieLoadingBinding>() {

    /**
     * This is expected to be filled by component.inject in injectDependencies, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CompanyPaymentsViewModel
    /**
     * A new StatusManager is built on every handleBackTransition, bound to this activity and the
     * three preference objects.
     */
    private lateinit var statusManager: StatusManager
    /**
     * Holds the status request. onStop clears it, which cancels an in-flight call and still lets
     * later requests be added.
     */
    private val disposable = CompositeDisposable()
    /**
     * The lazy lookups wait to reach the App.instance components until first use.
     */
    private val userPreferences: UserPreferences by lazy {
        App.instance.userPreferencesComponent.userPreferences()
    }
    private val applicationPreferences: ApplicationPreferences by lazy {
        App.instance.applicationPreferencesComponent.applicationPreferences()
    }
    private val filePreferences: FilePreferences by lazy {
        App.instance.filePreferencesComponent.filePreferences()
    }

    private fun actionPayments(authedUrl: String) {
        // This is called before the link launches, so a later onResume sees
        // updateDashboardActivity and decides whether to refresh.
        viewModel.shouldUpdateDashboard()
        ExternalUrlLauncher.open(this@CompanyPaymentsActivity, authedUrl)
    }

    private fun handleBackTransition() {
        // Loading is shown before the request. On success, StatusManager takes over instead of
        // this method resetting the view state.
        viewModel.showLoading()
        statusManager = StatusManager(
            userPreferences,
            applicationPreferences,
            filePreferences,
            this@CompanyPaymentsActivity
        )
        ApiRequestBuilder()
            .getUserStatus(userPreferences.getString("apiKey", ""))
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                userPreferences.hasApiKey()
            }
            .subscribe(
                { busResponse ->
                    userPreferences.saveUserStatus(busResponse)
                    statusManager.onStatusUpdated()
                },
                { throwable ->
                    statusManager.handleError(
                        this@CompanyPaymentsActivity,
                        throwable
                    )
                }
            )
            .addTo(disposable)
    }

    private fun injectDependencies() {
        // The component is built from the shared network component, the user preferences and this
        // activity.
        val factory = DaggerCompanyPaymentsComponent.factory()
        val app = App.instance
        val component =
            factory.create(
                app.networkComponent,
                app.userPreferencesComponent.userPreferences(),
                this@CompanyPaymentsActivity
            )
        component.inject(this@CompanyPaymentsActivity)
    }

    private fun processError() {
        // On error the button falls back to the fixed default link and the content is still shown,
        // so payments stay reachable.
        viewModel.updateAuthUrl(DEFAULT_PAYMENTS_URI)
        showSuccessViews()
    }

    private fun setupObservers() {
        // States other than Loading, Success and Error are ignored and leave the views unchanged.
        viewModel.state.observe(this@CompanyPaymentsActivity) { state ->
            when (state) {
                is CompanyPaymentsViewModel.State.Loading -> showLoadingViews()
                is CompanyPaymentsViewModel.State.Success -> showSuccessViews()
                is CompanyPaymentsViewModel.State.Error -> processError()
                else -> Unit
            }
        }
        // Each new URL replaces the click listener, so a tap opens the most recently emitted link.
        viewModel.authUrl.observe(this@CompanyPaymentsActivity) { url ->
            binding.button.setOnClickListener {
                actionPayments(url)
            }
        }
    }

    private fun setupUi() {
        supportActionBar?.let {
            it.setTitleText(
                getString(R.string.payments)
            )
        }
        // PAYMENTS_URI without its leading slash gives "settings/payments", so the hint shows the
        // same address as DEFAULT_PAYMENTS_URI.
        binding.messageText.text = String.format(
            getString(R.string.payments_hint),
            "https://portal.example/${PAYMENTS_URI.substring(1)}"
        )
    }

    private fun showLoadingViews() {
        binding.companyPaymentsProgressBar.visibility = View.VISIBLE
        binding.companyPaymentsGroup.visibility = View.GONE
    }

    private fun showSuccessViews() {
        binding.companyPaymentsProgressBar.visibility = View.GONE
        binding.companyPaymentsGroup.visibility = View.VISIBLE
    }

    override fun getViewBinding() = LottieLoadingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        setupUi()
        setupObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the activity. Returning true for every item marks all menu selections as
        // handled.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only when the view model carries the flag, so a plain first resume
        // after onCreate does nothing here.
        if (viewModel.updateDashboardActivity) {
            handleBackTransition()
        }
    }

    override fun onStop() {
        super.onStop()
        // clear is used instead of dispose so that requests started by a later onResume can still
        // be added to the same container.
        disposable.clear()
    }

    companion object {

        const val DEFAULT_PAYMENTS_URI = "https://portal.example/settings/payments"
        const val PAYMENTS_URI = "/settings/payments"

        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun open(context: Context) {
            val intent = Intent(context, CompanyPaymentsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
