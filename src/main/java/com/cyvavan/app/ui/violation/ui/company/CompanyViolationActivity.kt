/*
 * Hosts a navigation graph of violation screens under a toolbar and loads violations once into a
 * shared CalendarRootViewModel, using parameters from the launching intent. onCreate starts the
 * load only when the view model reports no data, then connects the toolbar to the NavController. A
 * destination listener sets the title and refreshes or resets view-model state for each screen.
 * Back presses pop the navigation back stack and finish the activity when nothing is left to pop.
 */
package com.cyvavan.app.ui.violation.ui.company

import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import app.databinding.FragmentToolbarBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.prefs.UserPreferences
import utils.KeyboardHelper
import app.time.ViewModelFactories
import viewmodel.CalendarRootViewModel
import viewmodel.CalendarViewModelFactory

class CompanyViolationActivity : BaseActivity<FragmentToolbarBinding>() {

    /**
     * Assigned in onCreate before the destination listener and back callbacks are registered,
     * since both depend on it.
     */
    private lateinit var navController: NavController

    private val factory: CalendarViewModelFactory by lazy { ViewModelFactories.provideCalendarViewModelFactory() }

    /**
     * Stored in this activity's ViewModelStore, so it survives configuration changes. Fragments
     * requesting an activity-scoped CalendarRootViewModel receive this same instance.
     */
    private val viewModel: CalendarRootViewModel by lazy {
            ViewModelProvider(this, factory).get(CalendarRootViewModel::class.java)
    }

    private val userPreferences: UserPreferences by lazy {
        App
            .instance
            .userPreferencesComponent
            .userPreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load violations only when the view model has no data yet
        if (!viewModel.isDataLoaded()) {
            loadViolations()
        }

        // findFragmentById returns null when fragmentContainer is not in the inflated layout, and this
        // cast then throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController

        // With no top-level destinations, even the start destination shows an Up arrow. When there
        // is nothing left to navigate up to, the fallback hides the keyboard and closes the
        // activity, returning true to mark Up as handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(emptySet())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                KeyboardHelper.hideKeyboard(this)
                finish()
                return@setFallbackOnNavigateUpListener true
            }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        navController.addOnDestinationChangedListener { _, destination, _ ->
                val isRootDestination = viewModel.isRootDestination(destination.id)
                when (destination.id) {
                    R.id.menuCalendarTransitionFragment -> {
                        binding.toolbar.title = getString(R.string.late_violating_company)
                        // Delays refreshFilters and refreshData by the slide_in_duration_long
                        // resource, read as milliseconds. The coroutine is cancelled if the
                        // activity is destroyed before it runs.
                        lifecycleScope.launch {
                            delay(resources.getInteger(R.integer.slide_in_duration_long).toLong())
                            viewModel.refreshFilters()
                            viewModel.refreshData()
                        }
                    }
                    R.id.menuCompanyTransitionFragment -> {
                        binding.toolbar.title = getString(R.string.activity_info_firm_title)

                        // Reset the selection unless this is a root destination
                        if (!isRootDestination) {
                            viewModel.resetSelection()
                        }
                    }
                    else -> {
                        binding.toolbar.title = getString(R.string.late_violating_company)
                    }
                 }
            }

        overrideOnBackPressed()
    }

    /**
     * Missing extras fall back to defaults: ALL_DRIVERS to false and FROM, TO and DRIVER_ID to 0.
     * For example, an intent carrying only FROM and TO loads violations for driver id 0. The
     * analytics event carries -1 on the all-drivers path and 1 for a single driver.
     */
    private fun loadViolations() {
        val apiKey = userPreferences.getApiKey()
        val allDrivers = intent.getBooleanExtra("ALL_DRIVERS", false)
        val fromTimestamp = intent.getLongExtra("FROM", 0L)
        val toTimestamp = intent.getLongExtra("TO", 0L)

        if (allDrivers) {
            AnalyticsManager.trackEvent(
                AnalyticsManager.AnalyticsEvent.MultipleVisitEvent(
                    AnalyticsManager.AnalyticsEvent.MultipleVisitEvent.MultipleVisitSubsection.VIOLATIONS,
                    -1
                )
            )
            viewModel.loadAllDriversViolations(apiKey, fromTimestamp, toTimestamp)
        } else {
            val driverId = intent.getLongExtra("DRIVER_ID", 0L)
            AnalyticsManager.trackEvent(
                AnalyticsManager.AnalyticsEvent.MultipleVisitEvent(
                    AnalyticsManager.AnalyticsEvent.MultipleVisitEvent.MultipleVisitSubsection.VIOLATIONS,
                    1
                )
            )
            viewModel.loadDriverViolations(apiKey, fromTimestamp, toTimestamp, driverId)
        }

        val title = getString(R.string.violations)
        viewModel.setTitle(title)
        viewModel.setLoading(true)
    }

    /**
     * The inflated layout must contain the toolbar and fragmentContainer that onCreate uses.
     */
    override fun getViewBinding(): FragmentToolbarBinding {
        return FragmentToolbarBinding.inflate(layoutInflater)
    }

    /**
     * On API 33 and above the platform OnBackInvokedDispatcher is used. Older versions register an
     * always-enabled callback tied to this activity's lifecycle, and both paths end in
     * handleBackPress.
     */
    private fun overrideOnBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { handleBackPress() }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
        }
    }

    private fun handleBackPress() {
        // popBackStack returns false when there is no entry to pop, such as at the graph's start
        // destination, so the activity closes instead.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    companion object
}
