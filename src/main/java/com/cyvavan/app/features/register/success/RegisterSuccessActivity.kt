/*
 * Confirmation screen shown after registration. Its login button and the back action both call
 * openLoginActivity, which replaces the whole task with the login screen, so the finished register
 * flow cannot be reached again with back.
 */
package com.cyvavan.app.features.register.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.RegisterSuccessBinding
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.ui.login.LoginActivity

class RegisterSuccessActivity : BaseActivity<RegisterSuccessBinding>() {

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, RegisterSuccessActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun getViewBinding(): RegisterSuccessBinding
        = RegisterSuccessBinding.inflate(layoutInflater)

    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, including
        // this one, before login starts.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Back never returns to the previous screen; it does the same as the login button.
     */
    override fun onBackPressed() {
        openLoginActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonLogin.setOnClickListener {
            openLoginActivity()
        }
    }
}
