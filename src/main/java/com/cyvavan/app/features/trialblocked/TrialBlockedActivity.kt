/*
 * Shows the screen for a blocked trial, with a message, an animation, a payment button and a
 * logout menu entry. onCreate fills the views once. The payment button hands off to
 * PaymentsRouter, and the logout item passes the three preference objects to
 * AccountDeletionHelper.
 */
package com.cyvavan.app.features.trialblocked

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import databinding.ActivityTrialBlockedBinding
import app.time.AccountDeletionHelper
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.payments.PaymentsRouter
import java.util.Locale

class TrialBlockedActivity: AppUpdateActivity<ActivityTrialBlockedBinding>() {

    private val userPreferences by lazy {
        App.instance.userPreferencesComponent.userPreferences()
    }

    private val filePreferences by lazy {
        App.instance.filePreferencesComponent.filePreferences()
    }

    private val applicationPreferences by lazy {
        App.instance.applicationPreferencesComponent.applicationPreferences()
    }

    /**
     * This initializer runs when the activity object is constructed, so it reads userPreferences,
     * and through it App.instance, before onCreate runs.
     */
    private val paymentsRouter = PaymentsRouter(userPreferences)

    override fun getViewBinding() = ActivityTrialBlockedBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.logout, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.itemLogout -> {
                // Returns true after starting the deletion so the menu event counts as handled.
                AccountDeletionHelper.deleteAccount(this, userPreferences, filePreferences, applicationPreferences)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setViews() {
        binding.animationView.setApplyingOpacityToLayersEnabled(true)
        // The app name is capitalized with Locale.ROOT, so the result does not change with the
        // device language.
        binding.messageTextView.text = getString(R.string.trialEndMessageView, "acmeapp".capitalize(Locale.ROOT))
        binding.paymentButton.setOnClickListener {
            paymentsRouter.startPaymentFlow(this)
        }
    }
}
