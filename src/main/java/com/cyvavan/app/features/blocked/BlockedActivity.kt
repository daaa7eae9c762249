/*
 * Shows the screen for a blocked account. It has a message chosen by the user's role with the
 * company name filled in, support email and phone links shown only to admins, and a logout button.
 * All setup runs once from onCreate. Each piece reads the role again from the app-wide user
 * preferences.
 */
package com.cyvavan.app.features.blocked

import android.os.Bundle

import app.time.AccountDeletionHelper
import androidx.core.view.isVisible
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import app.databinding.ItemDetailBinding
import user.prefs.UserPreferences
import utils.ExternalUrlLauncher

class BlockedActivity : BaseActivity<ItemDetailBinding>() {

    private fun setupEmail() {
        binding.email.text = "info@support.example"
        // The view is hidden for every role except ADMIN.
        binding.email.isVisible = App.instance.userPreferencesComponent.userPreferences().getUserRole() == UserPreferences.Role.ADMIN
        binding.email.setOnClickListener {
            val emailIntent = ExternalUrlLauncher.createEmailIntent(this, "info@support.example")
            // If the launcher returns null, the tap does nothing rather than starting an activity.
            if (emailIntent != null) startActivity(emailIntent)
        }
    }

    private fun setupLogout() = binding.iconRight.setOnClickListener {
        val component = App.instance.userPreferencesComponent
        val filePrefs = App.instance.filePreferencesComponent
        val appPrefs = App.instance.applicationPreferencesComponent
        // Logout is handed the user, file and application preferences together.
        AccountDeletionHelper.logout(this, component.userPreferences(), filePrefs.filePreferences(), appPrefs.applicationPreferences())
    }

    private fun setupPhone() {
        binding.phone.text = "+1 555 0100"
        binding.phone.isVisible = App.instance.userPreferencesComponent.userPreferences().getUserRole() == UserPreferences.Role.ADMIN
        binding.phone.setOnClickListener {
            val phoneIntent = ExternalUrlLauncher.createPhoneIntent(this, "+1 555 0100")
            if (phoneIntent != null) startActivity(phoneIntent)
        }
    }

    private fun setupSubtitle() {
        val role = App.instance.userPreferencesComponent.userPreferences().getUserRole()
        // Only ADMIN gets its own message; every other role, whatever it is, falls back to the
        // default text.
        val messageResId = when (role) {
            UserPreferences.Role.ADMIN -> R.string.blocked_admin_message
            else -> R.string.blocked_default_message
        }

        // The chosen string is formatted with the company name as its argument.
        binding.statusText.text = getString(messageResId, getString(R.string.company_name))
    }

    private fun setupUi() {
        setupSubtitle()
        setupEmail()
        setupPhone()
        setupLogout()
    }

    override fun getViewBinding(): ItemDetailBinding = ItemDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUi()
    }
}
