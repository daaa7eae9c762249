/*
 * Hosts the report screens in a navigation host and feeds the shared ReportViewModel with the
 * report type from the launching intent. onCreate sets up the NavController first, because the
 * back handlers and the toolbar both pop or navigate through it. It then binds the toolbar title
 * to the view model and subscribes to the intent stream. That subscription is released in
 * onDestroy.
 */
package com.cyvavan.app.ui.reports

import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import databinding.ActivityReportBinding
import app.time.ViewModelFactories
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import model.ReportRepository
import model.ReportViewModel

class ReportActivity : BaseActivity<ActivityReportBinding>() {

    private lateinit var navController: NavController
    private val disposables = CompositeDisposable()
    private val repository: ReportRepository by lazy { ViewModelFactories.reportRepository() }
    /**
     * Built on first access in onCreate, with repository passed as the ViewModelProvider factory
     * that constructs ReportViewModel.
     */
    private val viewModel: ReportViewModel by lazy {
        ViewModelProvider(this, repository)[ReportViewModel::class.java]
    }

    override fun getViewBinding(): ActivityReportBinding {
        return ActivityReportBinding.inflate(layoutInflater)
    }

    /**
     * popBackStack returns false when nothing is left to pop, as on the start destination, and the
     * activity then closes instead of showing an empty host.
     */
    private fun finishIfCannotPop() {
        if (!navController.popBackStack()) finish()
    }

    private fun overrideOnBackPressed() {
        // API 33 and later register a platform callback at default priority. Older versions use an
        // OnBackPressedCallback that is enabled from the start and bound to this activity's
        // lifecycle, with the same pop-or-finish rule.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                finishIfCannotPop()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!navController.popBackStack()) finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //set navigation controller
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.navigation_host_fragment) as NavHostFragment
        navController = hostFragment.navController
        //set app bar
        val topLevelDestinations: Set<Int> = emptySet()
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { finish(); true }
            .build()
        overrideOnBackPressed()
        NavigationUI.setupWithNavController(binding.toolbarReport, navController, appBarConfiguration)
        viewModel.title.observe(this) { binding.toolbarReport.title = it }
        //observe intent
        val disposable = viewModel.getIntentStream()
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.getStringExtra("report_type")!! }
            .subscribe {
                viewModel.setReportType(it)
            }
        addTo(disposable, disposables)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy.
        disposables.clear()
        super.onDestroy()
    }


}
