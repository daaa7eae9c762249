/*
 * Shows a four-tab demo company screen: a ViewPager2 is filled by a FragmentStateAdapter, and
 * TabLayoutMediator gives each tab an icon and a title. onCreate reads the "expired" intent extra
 * before building the views, because the adapter takes that flag and passes it on to three of the
 * pages. It also collects linkViewModel.linkFlow in lifecycleScope, opening SurveyActivity for
 * each non-null link. It asks the view model for the survey link only when the stored onboarding
 * state equals "ONBOARDING_SURVEY".
 */
package com.cyvavan.app.features.dashboard.demo.company

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.dashboard.demo.company.ui.DemoCompanyDashboardFragment
import com.cyvavan.app.features.dashboard.demo.company.ui.DemoCompanyDriversFragment
import com.cyvavan.app.features.dashboard.demo.company.ui.DemoCompanyVehiclesFragment
import com.cyvavan.app.features.linkauth.LinkAuthViewModel
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.survey.SurveyActivity

import app.databinding.ItemTabBinding
import app.databinding.TabPagerBinding
import app.time.surveyUrl

import extensions.withArguments
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DemoCompanyActivity : AppUpdateActivity<TabPagerBinding>() {

    /**
     * Page indices must match the order of the tab icon and title arrays in initViews and the
     * branches in createFragment.
     */
    companion object {
        private const val PAGE_COUNT: Int = 4
        private const val PAGE_DASHBOARD: Int = 0
        private const val PAGE_USERS: Int = 1
        private const val PAGE_VEHICLES: Int = 2
        private const val PAGE_PROFILE: Int = 3
    }

    private val linkViewModel: LinkAuthViewModel by viewModels()

    private var adapter: PagerAdapter? = null
    private var expired: Boolean = false
    /**
     * With 4 pages the limit is 3, so every other page stays within reach of any current position
     * and all four fragments are kept alive.
     */
    private val offScreenPageLimit: Int = PAGE_COUNT - 1
    private val disposable = CompositeDisposable()

    override fun getViewBinding(): TabPagerBinding = TabPagerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initViews, since the adapter is built from this flag and keeps its own
        // copy.
        expired = intent.getBooleanExtra("expired", false)

        initViews()

        lifecycleScope.launch {
            linkViewModel.linkFlow.collectLatest {
                // Null emissions are ignored, so only a real link opens the survey screen.
                if (it != null) {
                    SurveyActivity.open(it, this@DemoCompanyActivity)
                }
            }
        }

        // checking onboarding survey
        val loginSource = App.instance.userPreferencesComponent.userPreferences().getOnboardingState()
        if (loginSource == "ONBOARDING_SURVEY") {
            linkViewModel.getLinkToOpen(surveyUrl(),false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any subscriptions held in the composite when the activity is destroyed.
        disposable.clear()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.demo)

        val viewPager = binding.viewPager
        adapter = PagerAdapter(this, expired)
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = offScreenPageLimit

        // The lambda runs once per tab with position 0 to 3 and indexes both arrays by that
        // position. For example, position 1 gives ic_users and the drivers title, matching
        // PAGE_USERS.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabItemBinding =
                ItemTabBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_tab, null))

            val tabDrawablesIds = intArrayOf(
                R.drawable.ic_dashboard,
                R.drawable.ic_users,
                R.drawable.ic_vehicles,
                R.drawable.ic_profile,
            )

            val tabTitlesIds = intArrayOf(
                R.string.dashboard,
                R.string.drivers,
                R.string.vehicles,
                R.string.profile,
            )

            tabItemBinding.label.text = getString(tabTitlesIds[position])
            tabItemBinding.icon.setImageResource(tabDrawablesIds[position])
            // The same color state list tints both the label and the icon, so both change together
            // with the tab's state.
            tabItemBinding.label.setTextColor(
                resources.getColorStateList(
                    R.color.tab_item_tint,
                    theme
                )
            )
            tabItemBinding.icon.imageTintList =
                resources.getColorStateList(R.color.tab_item_tint, theme)

            // The inflated custom view replaces the default tab content.
            tab.setCustomView(tabItemBinding.root)
        }.attach()
    }

    /**
     * A nested private class, so it can use the companion's page constants directly and is visible
     * only to this activity.
     */
    private class PagerAdapter(
        fragmentActivity: FragmentActivity,
        private val expired: Boolean
    ) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = PAGE_COUNT

        /**
         * The dashboard, drivers and vehicles pages each get an is_subscription_expired pair with
         * the flag, and the profile page gets no arguments. The else branch only throws for a
         * position outside 0 to 3, which getItemCount never produces.
         */
        override fun createFragment(position: Int): Fragment =
            when (position) {
                PAGE_DASHBOARD -> DemoCompanyDashboardFragment().withArguments(
                    Pair(
                        "is_subscription_expired",
                        expired
                    )
                )

                PAGE_USERS -> DemoCompanyDriversFragment().withArguments(
                    Pair(
                        "is_subscription_expired",
                        expired
                    )
                )

                PAGE_VEHICLES -> DemoCompanyVehiclesFragment().withArguments(
                    Pair(
                        "is_subscription_expired",
                        expired
                    )
                )

                PAGE_PROFILE -> ProfileFragment()

                else -> throw IllegalArgumentException("wrong index: $position")
            }
    }
}
