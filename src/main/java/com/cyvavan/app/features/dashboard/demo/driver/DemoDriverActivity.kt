/*
 * Shows the demo driver screens as five swipeable tabs. onCreate reads the "expired" boolean from
 * the launching intent before initViews runs, because the pager adapter built there copies it into
 * every page fragment except the profile page under "is_subscription_expired". TabLayoutMediator
 * then builds each tab's custom view from title and icon lists indexed by page position. So the
 * page constants, PAGE_COUNT and those two lists must keep the same order and length.
 */
package com.cyvavan.app.features.dashboard.demo.driver

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.dashboard.demo.driver.ui.DemoDriverDashboardFragment
import com.cyvavan.app.features.dashboard.demo.driver.ui.DemoDriverFilesFragment
import com.cyvavan.app.features.dashboard.demo.driver.ui.DemoDriverWeeklyScheduleFragment
import com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.root.DemoActivityGraphRootFragment
import com.cyvavan.app.features.profile.ProfileFragment
import app.databinding.ItemTabBinding
import app.databinding.TabPagerBinding
import extensions.withArguments
import io.reactivex.disposables.CompositeDisposable

class DemoDriverActivity : AppUpdateActivity<TabPagerBinding>() {

    private val disposable: CompositeDisposable = CompositeDisposable()
    private lateinit var adapter: PagerAdapter
    /**
     * With five pages, a limit of 4 puts every other page within reach of the current one, so all
     * five fragments get created and kept alive rather than recreated on swipe.
     */
    private val offScreenPageLimit = 4

    /**
     * Stays false when the intent carries no "expired" extra.
     */
    private var expired: Boolean = false

    override fun getViewBinding() = TabPagerBinding.inflate(layoutInflater)

    /**
     * The flag is fixed when the adapter is constructed, so a later change to the activity's field
     * does not reach already created pages.
     */
    private class PagerAdapter(fragmentActivity: FragmentActivity, private val expired: Boolean) :
        FragmentStateAdapter(fragmentActivity) {
        // Positions run 0 to 4 to match PAGE_COUNT; any other index throws.
        override fun createFragment(position: Int): Fragment = when (position) {
            PAGE_DASHBOARD -> DemoDriverDashboardFragment().withArguments(
                "is_subscription_expired" to expired
            )
            PAGE_ACTIVITIES -> DemoActivityGraphRootFragment().withArguments(
                "is_subscription_expired" to expired)

            PAGE_SCHEDULE -> DemoDriverWeeklyScheduleFragment().withArguments(
                "is_subscription_expired" to expired
            )

            PAGE_FILES -> DemoDriverFilesFragment().withArguments(
                "is_subscription_expired" to expired
            )

            PAGE_PROFILE -> ProfileFragment()
            else -> throw IllegalArgumentException("wrong index: $position")
        }

        override fun getItemCount(): Int = PAGE_COUNT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initViews, since the adapter reads the value only once, when it is
        // created.
        expired = intent.getBooleanExtra("expired", false)
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.demo_app_name)

        with(binding.viewPager) {
            this@DemoDriverActivity.adapter = PagerAdapter(this@DemoDriverActivity, expired)
            this.adapter = this@DemoDriverActivity.adapter
            offscreenPageLimit = offScreenPageLimit
        }

        // The mediator calls this once per page position. For example, position 2 gets the driving
        // schedule title and the calendar icon, which is why both lists follow the PAGE_ constant
        // order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_tab, null)

            val itemTabBinding = ItemTabBinding.bind(view)
            val titles =
                listOf(
                    R.string.dashboard_title,
                    R.string.activities_title,
                    R.string.driving_schedule_title,
                    R.string.download_readings_title,
                    R.string.profile_title
                )
            val icons =
                listOf(
                    R.drawable.dashboard_24,
                    R.drawable.activities_24,
                    R.drawable.calendar_24,
                    R.drawable.down_24,
                    R.drawable.profile_24
                )

            itemTabBinding.label.text = getString(titles[position])
            itemTabBinding.icon.setImageResource(icons[position])
            // Label text and icon tint use the same color state list, so both follow the same view
            // states together.
            itemTabBinding.label.setTextColor(
                resources.getColorStateList(R.color.nav_tab_text_color, theme)
            )
            itemTabBinding.icon.imageTintList =
                resources.getColorStateList(R.color.nav_tab_text_color, theme)
            tab.setCustomView(view)
        }
            .attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val PAGE_DASHBOARD = 0
        private const val PAGE_ACTIVITIES = 1
        private const val PAGE_SCHEDULE = 2
        private const val PAGE_FILES = 3
        private const val PAGE_PROFILE = 4

        /**
         * Must equal the number of branches in createFragment and the length of the titles and
         * icons lists, or a tab index goes out of range.
         */
        private const val PAGE_COUNT = 5
    }
}
