/*
 * Hosts the payments navigation graph under a toolbar and decides what happens when the user
 * leaves it. onCreate connects the toolbar to the NavController and sets the same title on every
 * destination change. When the current subscription detail screen appears, it also clears the
 * selected subscription in the shared PaymentsViewModel after a short delay. Both a toolbar up
 * press that has nowhere to go and a system back press on an empty back stack end in
 * handleBackTransition. That method either refreshes the user status through a StatusManager or
 * finishes the activity. The Rx request is held in a CompositeDisposable that is cleared in
 * onStop.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.databinding.LinearToolbarBinding
import time.TimeTracker
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.features.payments.privatepayments.PaymentsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.prefs.ApplicationPreferences
import user.prefs.FilePreferences
import user.prefs.UserPreferences
import api.ApiRequestBuilder

class PaymentsActivity : BaseActivity<LinearToolbarBinding>() {
  private lateinit var statusManager: StatusManager
  private lateinit var navController: NavController

  /**
   * These preferences are resolved from App.instance components on first use, and StatusManager
   * and the status request use them.
   */
  private val userPreferences: UserPreferences by lazy { App.instance.userPreferencesComponent.userPreferences() }
  private val applicationPreferences: ApplicationPreferences by lazy { App.instance.applicationPreferencesComponent.applicationPreferences() }
  private val filePreferences: FilePreferences by lazy { App.instance.filePreferencesComponent.filePreferences() }
  /**
   * Holds the status request, which onStop clears, so a response that arrives after the activity
   * stops is discarded.
   */
  private val disposable = CompositeDisposable()
  internal val viewModel: PaymentsViewModel by viewModels()

  override fun getViewBinding(): LinearToolbarBinding =
      LinearToolbarBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val navHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    navController = navHostFragment.navController

    // The set of top-level destinations is empty, so the toolbar shows an up arrow even on the
    // start destination. When navigate-up has nothing to pop, the fallback runs
    // handleBackTransition and returns true to report that it handled the press.
    val appBarConfiguration =
        AppBarConfiguration.Builder(emptySet())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
              TimeTracker.track(this)
              handleBackTransition()

              true
            }
            .build()

    NavigationUI.setupWithNavController(
        binding.toolbarPayments,
        navController,
        appBarConfiguration,
    )
    // This listener is registered after setupWithNavController and puts the payment overview title
    // on every destination.
    navController.addOnDestinationChangedListener(
        OnDestinationChangedListener { controller, destination, arguments ->
          binding.toolbarPayments.title = getString(R.string.title_payment_overview)

          if (destination.id == R.id.current_subscription_detail_fragment) {
            lifecycleScope.launch {
              // delay takes milliseconds, so the reset waits for the configured shorter animation
              // time. Because it runs in lifecycleScope, it is cancelled if the activity is
              // destroyed first.
              delay(resources.getInteger(R.integer.configuration_shorter_animation_time).toLong())
              viewModel.updateNewSelectedSubscription(null)
            }
          }
        },
    )

    overrideOnBackPressed()
  }

  override fun onStop() {
    super.onStop()

    disposable.clear()
  }

  private fun overrideOnBackPressed() {
    // API 33 and later use the platform OnBackInvokedDispatcher, and older versions use the
    // lifecycle-bound AndroidX dispatcher. In both cases popBackStack returns false only when
    // nothing is left to pop.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      onBackInvokedDispatcher.registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_DEFAULT,
      ) {
        if (!navController.popBackStack()) {
          handleBackTransition()
        }
      }
    } else {
      onBackPressedDispatcher.addCallback(
          this,
          object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              if (!navController.popBackStack()) {
                handleBackTransition()
              }
            }
          },
      )
    }
  }

  private fun handleBackTransition() {
    // When this view model flag is false, the activity just closes without contacting the server.
    if (viewModel.updateDashboardActivity) {
      viewModel.showLoading()

      // A new StatusManager is created on each call and kept in the field, because the success and
      // error callbacks below use it.
      statusManager =
          StatusManager(
              userPreferences,
              applicationPreferences,
              filePreferences,
              this,
          )
      // The request uses the stored apiKey, or "" if none is stored. The response is reduced to
      // its data on the io thread and handled on the main thread. The filter then discards the
      // result if no API key exists at that moment, so neither saveUserStatus nor onStatusUpdated
      // runs.
      val subscribe =
          ApiRequestBuilder()
              .getUserStatus(userPreferences.getString("apiKey", ""))
              .subscribeOn(Schedulers.io())
              .map { response -> response.data }
              .observeOn(AndroidSchedulers.mainThread())
              .filter { userPreferences.hasApiKey() }
              .subscribe(
                  { statusDto ->
                    userPreferences.saveUserStatus(statusDto)
                    statusManager.onStatusUpdated()
                  },
                  { error -> statusManager.handleError(this, error) },
              )

      disposable.add(subscribe)
    } else {
      finish()
    }
  }

  companion object {
    /**
     * A null context does nothing. Any other context starts the activity with a plain explicit
     * intent.
     */
    fun open(context: Context?) {
      context?.apply {
        Intent(this, PaymentsActivity::class.java).let {
          startActivity(it)
        }
      }
    }
  }
}
