/*
 * Shows the reset confirmation and sends the user to LoginActivity from either the continue button
 * or the back button.
 */
package com.cyvavan.app.ui.reset

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityResetPasswordSuccessBinding
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.ui.login.LoginActivity

class ResetPasswordSuccessActivity :
    BaseActivity<ActivityResetPasswordSuccessBinding>() {

    override fun getViewBinding(): ActivityResetPasswordSuccessBinding =
        ActivityResetPasswordSuccessBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.continueButton.setOnClickListener { onContinueClick(it) }
    }

    private fun onContinueClick(view: View) {
        openLoginActivity()
    }

    /**
     * Back does not finish this screen; it restarts the task at login instead.
     */
    override fun onBackPressed() {
        openLoginActivity()
    }

    private fun openLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            // Clearing the task makes LoginActivity its only activity, so back cannot return to
            // the reset screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
