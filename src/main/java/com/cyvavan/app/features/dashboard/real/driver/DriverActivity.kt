/*
 * Shows one driver in five swiped tabs, taking the driver name, company flag and id from the
 * launching intent, then injecting a rating repository and requesting a rating each time onCreate
 * runs. The nested adapter builds one fragment per page, and every page except the profile page
 * gets the driver id as an argument. The page-change callback and onResume share the
 * DashboardNavigationVM fields: the callback caches the selected index and sends a visit event
 * only for a new index, while onResume re-sends the cached page's event once the violation flag is
 * set. The options menu opens notifications for the same driver.
 */
package com.cyvavan.app.features.dashboard.real.driver

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvavan.app.App
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.dashboard.real.driver.ui.DriverDashboardFragment
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.rating.api.DaggerRatingComponent
import com.cyvavan.app.features.rating.api.RatingRepository
import com.cyvavan.app.ui.notifications.NotifyActivity
import activities.ActivitiesFragment
import files.FilesFragment
import app.wtd.schedule.WeeklyScheduleFragment
import app.databinding.ItemTabBinding
import app.databinding.TabPagerBinding
import extensions.withArguments
import io.reactivex.disposables.CompositeDisposable
import user.prefs.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.launch

class DriverActivity : AppUpdateActivity<TabPagerBinding>() {
    @Inject
    internal lateinit var ratingRepository: RatingRepository
    private lateinit var userPreferences: UserPreferences
    /**
     * ViewPager2 keeps this many pages alive on each side of the current one, so with five pages
     * even page 0 keeps page 4 created and no tab is rebuilt on swipe.
     */
    private val offScreenPageLimit = 4
    private val disposable = CompositeDisposable()
    private var adapter: PagerAdapter? = null

    var title = ""
    /**
     * Stays 0 when the intent lacks "driver_id", and is passed on unchanged to the fragments, the
     * analytics events and the notifications screen.
     */
    var driverId: Long = NO_DRIVER_ID
    var isCompany = false
    var showNotificationItem: Boolean = true

    // region ViewModels
    private val viewModel: DashboardNavigationVM by viewModels()

    // endregion

    override fun getViewBinding() = TabPagerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before the Dagger factory below and before the menu reads it, since the
        // lateinit field throws if read first.
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        intent.apply {
            // The "driver" extra is required: when it is absent the !! throws a
            // NullPointerException inside onCreate.
            title = getStringExtra("driver")!!
            isCompany = getBooleanExtra("is_company", false)
            driverId = getLongExtra("driver_id", NO_DRIVER_ID)
        }

        // Injection has to come before the coroutine below reads ratingRepository, and initViews
        // runs after the intent is read so the adapter receives the real driverId.
        DaggerRatingComponent.factory()
            .create(App.instance.networkComponent, userPreferences)
            .inject(this)

        initViews()

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed first,
        // and it is issued again after every recreation.
        lifecycleScope.launch {
            val response = ratingRepository.rating()
            consumeRatingResponse(response, ratingRepository)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false leaves the activity with no options menu at all.
        if (!showNotificationItem) return false

        menuInflater.inflate(R.menu.menu_notification, menu)
        val item = menu?.findItem(R.id.notify)
        if (item != null) {
            // The notification item is inflated but hidden when the screen shows a company.
            item.isVisible = !isCompany
            // The active icon needs both flags true; any other combination shows the normal icon.
            if (userPreferences.hasNotifications() && userPreferences.hasNewNotifications())
                item.icon = ContextCompat.getDrawable(this, R.drawable.ic_notifications_active)
            else
                item.icon = ContextCompat.getDrawable(this, R.drawable.ic_notifications_normal)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes everything added so far but leaves the container usable.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.notify -> {
                val intent = Intent(this, NotifyActivity::class.java)
                intent.putExtra("driver_id", driverId)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // region Privates
    private fun initViews() {
        setSupportActionBar(binding.toolbar)

        // The view model outlives configuration changes, so a selection that repeats the cached
        // index is ignored; starting from -1 makes the very first selection, page 0 included,
        // count as a change.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // send event only when page was changed
                // and if was not cached
                if (viewModel.currentPageIndex != position) {
                    viewModel.currentPageIndex = position

                    sendAnalytics(position)
                }
            }
        })
        binding.viewPager.adapter = PagerAdapter(this, driverId).also { adapter = it }
        binding.viewPager.offscreenPageLimit = offScreenPageLimit
        // The mediator calls this lambda once per tab; both lists are indexed by position and must
        // keep PAGE_COUNT entries in page order, otherwise a position past their end throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val item = ItemTabBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_tab, null))
                val tabs = listOf(R.string.dashboard, R.string.activities, R.string.wtd, R.string.files, R.string.profile)
                val icons = listOf(R.drawable.ic_dashboard, R.drawable.ic_activities, R.drawable.ic_newtab_wtd, R.drawable.ic_file, R.drawable.ic_folder)
                item.label.text = getString(tabs[position])
                item.icon.setImageResource(icons[position])
                item.label.setTextColor(resources.getColorStateList(R.color.golden_body_title, theme))
                item.icon.imageTintList = resources.getColorStateList(R.color.golden_body_title, theme)
                tab.customView = item.root
            }
            .attach()
    }

    /**
     * Only four pages are handled: PAGE_PROFILE and the initial -1 match no branch and send
     * nothing.
     */
    private fun sendAnalytics(position: Int) {
        when (position) {
            PAGE_DASHBOARD -> {
                AnalyticsManager.trackEvent(
                    AnalyticsManager.AnalyticsEvent.SingleVisitEvent(
                        AnalyticsManager.AnalyticsEvent.SingleVisitEvent.SingleVisitSubsection.OVERVIEW,
                        driverId.toString()
                    )
                )
            }

            PAGE_ACTIVITIES -> {
                AnalyticsManager.trackEvent(
                    AnalyticsManager.AnalyticsEvent.SingleVisitEvent(
                        AnalyticsManager.AnalyticsEvent.SingleVisitEvent.SingleVisitSubsection.ACTIVITIES,
                        driverId.toString()
                    )
                )
            }

            PAGE_SCHEDULE -> {
                AnalyticsManager.trackEvent(
                    AnalyticsManager.AnalyticsEvent.SingleVisitEvent(
                        AnalyticsManager.AnalyticsEvent.SingleVisitEvent.SingleVisitSubsection.WTD,
                        driverId.toString()
                    )
                )
            }

            PAGE_FILES -> {
                AnalyticsManager.trackEvent(
                    AnalyticsManager.AnalyticsEvent.SingleVisitEvent(
                        AnalyticsManager.AnalyticsEvent.SingleVisitEvent.SingleVisitSubsection.FILES,
                        driverId.toString()
                    )
                )
            }
        }
    }
    // endregion

    // region Overrides
    override fun onResume() {
        super.onResume()

        // check if the driver violation view was opened before returning here
        if (viewModel.isDriverViolationOpened) {
            viewModel.isDriverViolationOpened = false

            // re-send the event
            sendAnalytics(viewModel.currentPageIndex)
        }
    }
    // endregion

    // region Classes
    private class PagerAdapter(fa: FragmentActivity, private val driverId:Long) : FragmentStateAdapter(fa) {
        /**
         * Must equal the number of createFragment branches and tab entries, since any larger
         * position reaches the throwing else branch.
         */
        override fun getItemCount() = PAGE_COUNT
        override fun createFragment(position: Int) = when (position) {
            PAGE_DASHBOARD -> DriverDashboardFragment().withArguments(Pair("driver_id", driverId))
            PAGE_ACTIVITIES -> ActivitiesFragment().withArguments(Pair("driver_id", driverId))
            PAGE_SCHEDULE -> WeeklyScheduleFragment().withArguments(Pair("driver_id", driverId))
            PAGE_FILES -> FilesFragment().withArguments(Pair("driver_id", driverId))
            // The profile page is the only one created without a driver id argument.
            PAGE_PROFILE -> ProfileFragment()
            else -> throw IllegalArgumentException("wrong index: $position")
        }
    }
    // endregion

    // region Companion
    companion object {
        /**
         * The page constants below fix the tab order used by the adapter, the tab lists and
         * sendAnalytics.
         */
        private const val PAGE_COUNT = 5
        private const val NO_DRIVER_ID = 0L
        private const val PAGE_DASHBOARD = 0
        private const val PAGE_ACTIVITIES = 1
        private const val PAGE_SCHEDULE = 2
        private const val PAGE_FILES = 3
        private const val PAGE_PROFILE = 4
    }
    // endregion
}
