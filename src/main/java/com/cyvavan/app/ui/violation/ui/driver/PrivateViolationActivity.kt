/*
 * Hosts a navigation graph over a report view model that is built with the calendar factory and
 * scoped to this activity. Fragments here that ask the activity for the same view model type get
 * this instance. The driver's violations load only on first creation. Whenever navigation reaches
 * menuCalendarTransitionFragment, the filters and then the data are refreshed after a delay.
 */
package com.cyvavan.app.ui.violation.ui.driver

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.databinding.FragmentToolbarBinding
import app.time.ViewModelFactories
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.CalendarRootViewModel

/**
 * The violations of one driver (extra DRIVER_ID) from FROM to TO (seconds), with the report's
 * date and driver filter.
 */
class PrivateViolationActivity : BaseActivity<FragmentToolbarBinding>() {

    private val viewModel: CalendarRootViewModel by lazy {
        ViewModelProvider(this, ViewModelFactories.provideCalendarViewModelFactory())[CalendarRootViewModel::class.java]
    }

    override fun getViewBinding() = FragmentToolbarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives a recreated activity, so this guard keeps a rotation from
        // loading the same violations again; extras that are missing arrive as 0.
        if (!viewModel.isDataLoaded()) {
            viewModel.loadDriverViolations(
                App.instance.userPreferencesComponent.userPreferences().getApiKey(),
                intent.getLongExtra("FROM", 0L),
                intent.getLongExtra("TO", 0L),
                intent.getLongExtra("DRIVER_ID", 0L),
            )
        }
        val navController = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        // No destination counts as top level, so every screen shows the up arrow. When there is
        // nothing left to pop, up finishes the activity.
        val appBarConfiguration = AppBarConfiguration.Builder(emptySet())
            .setFallbackOnNavigateUpListener { finish(); true }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.title = getString(R.string.violations)
            if (destination.id == R.id.menuCalendarTransitionFragment) {
                // the report takes over the days and drivers picked on the screens the user comes back from
                lifecycleScope.launch {
                    // Waits as long as the long slide-in animation before refreshing.
                    // lifecycleScope cancels the wait if the activity is destroyed first.
                    delay(resources.getInteger(R.integer.slide_in_duration_long).toLong())
                    viewModel.refreshFilters()
                    viewModel.refreshData()
                }
            }
        }
    }
}
