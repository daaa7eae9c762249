/*
 * Shows the trial-expired screen, with wording and actions that depend on the user's role. setupUi
 * runs three independent setup steps after the layout is bound. The subtitle and button steps each
 * read the role from UserPreferences, and logout hands the three preference objects to
 * AccountDeletionHelper.
 */
package com.cyvavan.app.features.trialexpired

import utils.ExternalUrlLauncher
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
        val component = App.instance.userPreferencesComponent
        val userPreferences = component.userPreferences()
        // Only ADMIN gets the admin subtitle; every other role falls through to the regular-user
        // text.
        val stringRes = when (userPreferences.getUserRole()) {
            UserPreferences.Role.ADMIN -> R.string.trialExpiredAdminSubtitle
            else -> R.string.trialExpiredRegularUserSubtitle
        }
        // Both subtitle strings take the app name as their format argument.
        binding.subtitleTextView.text = getString(stringRes, getString(R.string.appName))
    }

    private fun setupLogout() {
        binding.logoutButton.setOnClickListener {
            // The preferences are looked up when the button is tapped, not when the listener is
            // set.
            val app = App.instance
            AccountDeletionHelper.deleteAccount(
                this,
                app.userPreferencesComponent.userPreferences(),
                app.filePreferencesComponent.filePreferences(),
                app.applicationPreferencesComponent.applicationPreferences()
            )
        }
    }

    private fun setupButton() {
        val component = App.instance.userPreferencesComponent
        val userPreferences = component.userPreferences()
        // Hidden for every non-admin role, so only admins can reach the external page.
        binding.button.isVisible = userPreferences.getUserRole() == UserPreferences.Role.ADMIN
        binding.button.setOnClickListener {
            ExternalUrlLauncher.open(this, "https://acmeapp.example/")
        }
    }

}
