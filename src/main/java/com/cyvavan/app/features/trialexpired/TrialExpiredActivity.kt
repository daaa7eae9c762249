package com.cyvavan.app.features.trialexpired

import links.ExternalUrlLauncher
import android.os.Bundle
import androidx.core.view.isVisible
import databinding.ActivityTrialExpiredBinding
import app.time.AccountDeletionHelper
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import user.prefs.UserPreferences

class TrialExpiredActivity: BaseActivity<ActivityTrialExpiredBinding>() {

    override fun getViewBinding() = ActivityTrialExpiredBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        setupSubtitle()
        setupLogout()
        setupButton()
    }

    private fun setupSubtitle() {
        val component = App.getInstance().getUserPreferencesComponent()
        val userPreferences = component.get()
        // Every role other than ADMIN falls through to the regular-user subtitle.
        val stringRes = when (userPreferences.userRole) {
            UserPreferences.Role.ADMIN -> R.string.trialExpiredAdminSubtitle
            else -> R.string.trialExpiredRegularUserSubtitle
        }
        // The subtitle string takes the app name as its single format argument.
        binding.subtitleTextView.text = getString(stringRes, getString(R.string.appName))
    }

    private fun setupLogout() {
        binding.logoutButton.setOnClickListener {
            val app = App.getInstance()
            // The components are read at click time, not when the screen is set up, so the
            // deletion gets the preferences current at that moment.
            AccountDeletionHelper.deleteAccount(
                this,
                app.getUserPreferencesComponent().get(),
                app.getFilePreferencesComponent().get(),
                app.getApplicationPreferencesComponent().get()
            )
        }
    }

    private fun setupButton() {
        val component = App.getInstance().getUserPreferencesComponent()
        val userPreferences = component.get()
        // Only ADMIN sees this button; for other roles the listener is still attached but never
        // reachable.
        binding.button.isVisible = userPreferences.userRole == UserPreferences.Role.ADMIN
        binding.button.setOnClickListener {
            ExternalUrlLauncher.open(this, "https://acmeapp.example/")
        }
    }

}
