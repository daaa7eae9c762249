/*
 * Final screen of the confirmation flow: open() starts it from any context, and its only button
 * restarts the app at login.
 */
package com.cyvavan.app.features.register.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.RegisterCompletedBinding
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.ui.login.LoginActivity

/**
 * The account is confirmed and has its password: the user goes on to log in.
 */
class RegisterCompletedActivity : BaseActivity<RegisterCompletedBinding>() {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, RegisterCompletedActivity::class.java))
        }
    }

    override fun getViewBinding(): RegisterCompletedBinding = RegisterCompletedBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonLogin.setOnClickListener {
            // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so
            // Back from login cannot return to this screen or those before it.
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
