/*
 * Hosts the onboarding navigation graph under a toolbar and controls how back and up leave it.
 * onCreate gets the view model, takes the NavController from the nav host fragment and binds the
 * toolbar with the driver and download screens as top level. It then installs the back handler.
 * That handler reads navController, which is already set because of this order in onCreate.
 */
package com.cyvavan.app.features.onboarding

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import app.databinding.ToolbarFragmentBinding
import time.TimeTracker

class OnboardingActivity : AppUpdateActivity<ToolbarFragmentBinding>() {
	private lateinit var viewModel: OnboardingViewModel
	private lateinit var navController: NavController

	private fun overrideOnBackPressed() {
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// On the download screen back is swallowed. Elsewhere it pops one screen and
				// finishes the activity only when the back stack has nothing left to pop.
				if (navController.currentDestination?.id == R.id.OnboardingDownloadFragment) {
					// Dont allow back button on download screen
				} else if (!navController.popBackStack()) {
					finish()
				}
			}
		})
	}

	override fun getViewBinding(): ToolbarFragmentBinding {
		return ToolbarFragmentBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Scoped to this activity, so the same view model instance survives configuration changes.
		viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)

		// Requires the layout's nav_host_fragment to be a NavHostFragment, otherwise this cast
		// throws.
		val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
		navController = navHostFragment.navController

		// No up arrow appears on these two screens. An up action that cannot navigate reports the
		// screen as left to TimeTracker before finishing. Returning true marks it handled.
		val appBarConfiguration = AppBarConfiguration
			.Builder(setOf(R.id.OnboardingDriverFragment, R.id.OnboardingDownloadFragment))
			.setOpenableLayout(null)
			.setFallbackOnNavigateUpListener {
				TimeTracker.track(this@OnboardingActivity)
				finish()
				true
			}
			.build()

		binding.onboardingToolbar.setupWithNavController(navController, appBarConfiguration)
		overrideOnBackPressed()
	}
}
