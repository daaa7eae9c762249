/*
 * Drives a password-reset form with an email field, a submit button and a progress view, and wires
 * it to ResetPasswordViewModel through RxJava streams and a lifecycle-bound error observer.
 * Streams are created in onStart and disposed in onStop through one shared CompositeDisposable, so
 * each return to the foreground rebuilds them. A click checks the trimmed email with the view
 * model and hides the keyboard. Only a valid email sends the reset request, which opens
 * ResetPasswordSuccessActivity on success and styles the hint as an error on failure. While the
 * view model's loading stream reports true, a progress bar replaces the form.
 */
package com.cyvavan.app.ui.reset

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import app.databinding.ActivityResetPasswordBinding
import extensions.addTo
import ui.setTitleText
import utils.KeyboardHelper
import app.time.ViewModelFactories
import viewmodel.ResetPasswordViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ResetPasswordActivity :
    BaseActivity<ActivityResetPasswordBinding>() {
    /**
     * Holds every subscription made in onStart and in submitResetRequest, and is cleared in
     * onStop.
     */
    private val disposables = CompositeDisposable()
    private val viewModelFactory by lazy { ViewModelFactories.resetPasswordViewModelFactory() }
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ResetPasswordViewModel::class.java] }

    override fun getViewBinding(): ActivityResetPasswordBinding =
        ActivityResetPasswordBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run { setTitleText(getString(R.string.reset_password)) }
        // Only a true value changes the UI, and a false value leaves any error styling already
        // applied in place.
        viewModel.emailError.observe(this) {
            if (it) {
                applyErrorStyle(binding.resetPasswordHint, binding.emailLayout, R.color.text_error, R.string.reset_email_error)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                KeyboardHelper.hideKeyboard(this)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // textChanges emits the current text on subscribe, so the button state is right as soon as
        // each start begins; for example, "   " is blank and disables the button.
        binding.emailEditText.textChanges()
            .map { !it.isBlank() }
            .subscribe(
                { binding.submitButton.isEnabled = it },
                { }
            )
            .addTo(disposables)

        // The keyboard is hidden for valid and invalid input alike, and only a true result reaches
        // submitResetRequest.
        binding.submitButton.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .map { viewModel.isValidEmail(binding.emailEditText.text.toString().trim()) }
            .doOnNext { KeyboardHelper.hideKeyboard(this) }
            .subscribe { if (it) submitResetRequest() }
            .addTo(disposables)

        viewModel.loading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it) {
                    binding.progressLayout.progressBar.visibility = View.VISIBLE
                    binding.formContent.visibility = View.GONE
                } else {
                    binding.progressLayout.progressBar.visibility = View.GONE
                    binding.formContent.visibility = View.VISIBLE
                }
            }
            .addTo(disposables)
    }

    override fun onStop() {
        // clear disposes the subscriptions but keeps the composite usable, so onStart can add new
        // ones; a reset request still in flight is also cancelled here.
        disposables.clear()
        super.onStop()
    }

    private fun submitResetRequest() {
        viewModel.requestReset(binding.emailEditText.text.toString().trim())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startActivity(Intent(this@ResetPasswordActivity, ResetPasswordSuccessActivity::class.java)) },
                      { applyErrorStyle(binding.resetPasswordHint, binding.emailLayout, R.color.text_error, R.string.unknown_error) })
            .addTo(disposables)
    }

    private fun applyErrorStyle(targetView: TextView, textInputLayout: TextInputLayout, resId: Int, errorText: Int) {
        targetView.text = getString(errorText)
        val color = ContextCompat.getColor(this, resId)
        targetView.setTextColor(color)
        textInputLayout.setBoxStrokeColor(color)
        // A ColorStateList picks the first state set that matches. Focused and not-focused between
        // them cover every view state, and every entry has the same color, so the hint shows the
        // error color in any state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_active),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_hovered),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = IntArray(states.size) { color }
        textInputLayout.setHintTextColor(ColorStateList(states, colors))
    }
}
