/*
 * Shows the company area as a four-tab pager (dashboard, drivers, vehicles, profile) under a
 * toolbar with a notifications menu. onCreate injects the rating repository, builds the pager and
 * tabs, then starts coroutines that handle the rating response and open a survey for each link the
 * link view model emits. Selecting a tab stores its position in currentPage and rebuilds the
 * options menu, whose add icon depends on that page. Page changes also update the shared view
 * model's page index and may send analytics.
 */
package com.cyvavan.app.features.dashboard.real.company

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.dashboard.real.company.ui.CompanyDashboardFragment
import com.cyvavan.app.features.dashboard.real.driver.DashboardNavigationVM
import com.cyvavan.app.features.linkauth.LinkAuthViewModel
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.rating.api.DaggerRatingComponent
import com.cyvavan.app.features.rating.api.RatingRepository
import com.cyvavan.app.features.survey.SurveyActivity
import com.cyvavan.app.ui.notifications.NotifyActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.LayoutInflater
import app.databinding.ItemTabBinding
import app.databinding.TabPagerBinding
import io.reactivex.disposables.CompositeDisposable
import entities.UsersFragment
import extensions.withArguments
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.time.surveyUrl

class CompanyActivity : AppUpdateActivity<TabPagerBinding>() {

    /**
     * With four pages, a limit of 3 on each side keeps every other page alive from any position,
     * so switching tabs never recreates fragments.
     */
    private val offScreenPageLimit = 3

    @Inject
    internal lateinit var ratingRepository: RatingRepository

    /**
     * Lazy so the application is only cast and queried on first use, which is the injection in
     * onCreate.
     */
    private val userPreferences by lazy { (application as App).userPreferencesComponent.userPreferences() }
    private val disposable = CompositeDisposable()
    private var adapter: PagerAdapter? = null
    /**
     * Read by onCreateOptionsMenu to decide whether the add icon shows.
     */
    private var currentPage = PAGE_DASHBOARD
    /**
     * Stays 0 unless set from outside, and is passed as-is to the notifications screen.
     */
    var driverId: Long = NO_DRIVER_ID
    var title = ""

    private val viewModel: DashboardNavigationVM by viewModels()
    private val linkViewModel by viewModels<LinkAuthViewModel>()

    /**
     * The page indices must match the order of the tab name and icon lists and the branches of
     * createFragment. PAGE_COUNT must equal those lists' size, or the mediator indexes past their
     * ends.
     */
    companion object {
        private const val NO_DRIVER_ID = 0L
        private const val PAGE_COUNT = 4
        private const val PAGE_DASHBOARD = 0
        private const val PAGE_USERS = 1
        private const val PAGE_VEHICLES = 2
        private const val PAGE_PROFILE = 3
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the menu so the notification icon reflects the preference flags after returning
        // from another screen.
        invalidateOptionsMenu()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(getString(R.string.nav_menu_dashboard))

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The index lives in the view model, so re-reporting the same page (for example
                // after recreation) neither overwrites it nor sends analytics again.
                if (viewModel.currentPageIndex != position) {
                    viewModel.currentPageIndex = position
                    sendAnalytics(position)
                }
            }
        })

        with(binding) {
            adapter = PagerAdapter(this@CompanyActivity)
            viewPager.offscreenPageLimit = offScreenPageLimit
            viewPager.adapter = adapter

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentPage = tab.position
                    invalidateOptionsMenu()
                }

                // TabLayout reports the unselect before the select, so the newly selected tab's
                // position is what remains in currentPage.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    currentPage = tab.position
                    invalidateOptionsMenu()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            // Called once per page after attach(). The position indexes tabNames and icons, so
            // both lists need PAGE_COUNT entries.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    val tabCustomLayout = LayoutInflater.from(this@CompanyActivity).inflate(R.layout.item_tab, null)
                    val tabBinding = ItemTabBinding.bind(tabCustomLayout)

                    val tabNames = listOf(R.string.tab_dashboard,R.string.tab_drivers, R.string.tab_vehicles, R.string.tab_profile)
                    val icons = listOf(R.drawable.selector_tab_home, R.drawable.selector_tab_drivers,
                        R.drawable.selector_tab_vehicles, R.drawable.selector_tab_profile)
                    tabBinding.run {
                        label.text = getString(tabNames[position])
                        icon.setImageResource(icons[position])
                        // Color state lists let label and icon follow the tab's selected state
                        // without code in the listener.
                        label.setTextColor(resources.getColorStateList(R.color.selector_tab, theme))
                        icon.imageTintList = resources.getColorStateList(R.color.selector_tab, theme)
                    }

                    tab.setCustomView(tabCustomLayout)
                }.attach()

        }
    }

    private class PagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = PAGE_COUNT

        /**
         * Drivers and vehicles share one fragment type, told apart only by the entity_type_key
         * argument. Any position outside 0..3 throws.
         */
        override fun createFragment(position: Int): Fragment = when(position) {
            PAGE_DASHBOARD -> CompanyDashboardFragment()
            PAGE_USERS -> UsersFragment().withArguments("entity_type_key" to "drivers")
            PAGE_VEHICLES -> UsersFragment().withArguments("entity_type_key" to "vehicles")
            PAGE_PROFILE -> ProfileFragment()
            else -> throw IllegalArgumentException("wrong index: $position")
        }

    }

    /**
     * Only the drivers page emits an event; other positions do nothing.
     */
    private fun sendAnalytics(position: Int) {
        when (position) {
            PAGE_USERS -> AnalyticsManager.trackEvent(AnalyticsManager.AnalyticsEvent.ListVisitEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initViews and the rating coroutine, since touching the lateinit
        // ratingRepository before injection throws.
        DaggerRatingComponent.factory()
                .create(App.instance.networkComponent, userPreferences)
                .inject(this)
        initViews()

        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            consumeRatingResponse(ratingRepository.rating(), ratingRepository)
        }

        lifecycleScope.launch {
            // Null emissions are skipped, and a new link cancels handling of the previous one.
            linkViewModel.linkFlow.collectLatest {
                if (it != null) {
                    SurveyActivity.open(it, this@CompanyActivity)
                }
            }
        }

        // users still in the onboarding survey step get the survey link opened
        if (App.instance.userPreferencesComponent.userPreferences().getOnboardingState() == "ONBOARDING_SURVEY") {
            // The resulting link arrives through linkFlow, whose collector was started just above.
            linkViewModel.getLinkToOpen(surveyUrl(), false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // creates basic menu
        menuInflater.inflate(R.menu.base_top_menu, menu)
        // The menu may be null, so both lookups use safe calls and are skipped in that case.
        val notificationsIcon = menu?.findItem(R.id.menu_notifications_icon)
        notificationsIcon?.let {
            it.isVisible = true
            // The "present" icon is used only when both preference checks are true. Otherwise the
            // plain icon shows.
            it.icon = if (userPreferences.hasNotifications() && userPreferences.hasNewNotifications()) {
                ContextCompat.getDrawable(this, R.drawable.ic_notification_present)
            } else {
                ContextCompat.getDrawable(this, R.drawable.ic_notification)
            }
        }
        val addIcon = menu?.findItem(R.id.menu_add_icon)
        addIcon?.apply {
            // Example: on the vehicles tab (2) the icon is visible; on dashboard (0) or profile
            // (3) it is hidden.
            isVisible = currentPage == PAGE_USERS || currentPage == PAGE_VEHICLES
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's home button closes this activity.
        android.R.id.home -> {
            finish()
            true
        }
        R.id.menu_notifications_icon -> {
            val intent = Intent(this, NotifyActivity::class.java)
            // Passes 0 when no driver was set.
            intent.putExtra("driver_id", driverId)
            startActivity(intent)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Supplies the binding that initViews reads for the toolbar, pager and tab layout.
     */
    override fun getViewBinding(): TabPagerBinding = TabPagerBinding.inflate(layoutInflater)
}
