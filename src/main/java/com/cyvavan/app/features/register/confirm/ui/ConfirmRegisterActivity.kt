/*
 * Shows the registration confirmation form, feeding its text fields into ConfirmRegisterViewModel
 * and turning the view model's LiveData into screen changes. onCreate builds the API component
 * from the app's network component, then the screen's component from that API component, this
 * activity and the stored user preferences, and injects viewModel. setupUI must run after that
 * injection, because every observer and listener it attaches reads viewModel. Typed text flows
 * into the view model, the submit button starts registration, and the observed state chooses the
 * form, a spinner, the completed screen, an error toast or a restart from the splash screen.
 */
package com.cyvavan.app.features.register.confirm.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import androidx.core.view.isVisible
import app.databinding.FormBinding
import utils.KeyboardHelper
import extensions.afterTextChanged
import ui.setTitleText
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.toast
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.features.register.completed.RegisterCompletedActivity
import com.cyvavan.app.features.register.confirm.api.dependency.DaggerConfirmApiComponent
import com.cyvavan.app.features.register.confirm.dependency.DaggerConfirmRegisterComponent
import javax.inject.Inject

class ConfirmRegisterActivity : BaseActivity<FormBinding>() {
    /**
     * Set by the inject call in onCreate, so reading it before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModel: ConfirmRegisterViewModel

    override fun getViewBinding() = FormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitleText(getString(R.string.confirm_registration_title))

        val apiComponent =
            DaggerConfirmApiComponent.factory().create(
                App.instance.networkComponent
            )

        DaggerConfirmRegisterComponent
            .factory()
            .create(
                apiComponent,
                this,
                App.instance.userPreferencesComponent.userPreferences()
            )
            .inject(
                this
            )

        setupUI()
    }

    /**
     * Only the home item hides the keyboard and closes the screen, but true is returned for every
     * item, so each one counts as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            KeyboardHelper.hideKeyboard(this)
            finish()
        }
        return true
    }

    private fun setupUI() {
        setupObservers()
        setupErrorObservers()
        setupClickListeners()
        setupChangeListeners()
    }

    private fun setupObservers() {
        // Pre-filled fields are shown read-only
        viewModel.fullName.observe(this) {
            binding.phoneInput.setText(it ?: "")
            // TYPE_NULL: the field accepts no keyboard input.
            binding.phoneInput.inputType = InputType.TYPE_NULL
        }

        viewModel.email.observe(this) {
            binding.emailInput.setText(it ?: "")
            binding.emailInput.inputType = InputType.TYPE_NULL
        }

        // Each State subtype maps to one screen action, and Idle and Loading switch between the
        // form and the progress bar.
        viewModel.state.observe(this) { state ->
            when (state) {
                is ConfirmRegisterViewModel.State.Idle -> showRegistrationForm()
                is ConfirmRegisterViewModel.State.Loading -> showLoading()
                is ConfirmRegisterViewModel.State.Success -> openSuccessActivity()
                is ConfirmRegisterViewModel.State.Error -> if (state.failure.kind == Failure.Kind.UNEXPECTED) {
                    // UNEXPECTED failures show the generic text whatever message they carry.
                    renderErrorState(getString(R.string.register_error_message))
                } else {
                    // A non-unexpected failure without a message gets the generic text too.
                    renderErrorState(state.failure.message ?: getString(R.string.register_error_message))
                }

                is ConfirmRegisterViewModel.State.LoggedIn -> sendToSplashActivity()
            }
        }

        viewModel.isRegisterButtonEnabled.observe(this) { isEnabled ->
            binding.submitButton.isEnabled = isEnabled
        }
    }

    private fun setupErrorObservers() {
        // A null or empty error clears the field by turning error display off, not by setting an
        // empty message.
        viewModel.errorPassword.observe(this) { error ->
            if (!error.isNullOrEmpty()) {
                binding.notesLayout.error = error
            } else {
                binding.notesLayout.isErrorEnabled = false
            }
        }

        viewModel.errorConfirmPassword.observe(this) { error ->
            if (!error.isNullOrEmpty()) {
                binding.nameLayout.error = error
            } else {
                binding.nameLayout.isErrorEnabled = false
            }
        }
    }

    private fun setupClickListeners() {
        binding.submitButton.setOnClickListener {
            // Hides the keyboard before the request starts so it does not cover the progress bar
            // or the next screen.
            KeyboardHelper.hideKeyboard(this)
            viewModel.registerClicked()
        }
    }

    private fun setupChangeListeners() {
        // Each text change sends the field's full current text, so the view model always holds the
        // latest value for both password fields.
        binding.ietPassword.afterTextChanged {
            viewModel.updatePassword(it)
        }

        binding.ietConfirmPassword.afterTextChanged {
            viewModel.updateConfirmPassword(it)
        }
    }

    private fun showLoading() {
        // The whole form is hidden while a request runs, so the submit button cannot be pressed
        // again until the state changes.
        binding.swRegisterConfirmForm.isVisible = false
        binding.progressBar.isVisible = true
    }

    private fun showRegistrationForm() {
        binding.swRegisterConfirmForm.isVisible = true
        binding.progressBar.isVisible = false
    }

    private fun openSuccessActivity() {
        RegisterCompletedActivity.open(this)
        // Closing this screen keeps Back on the completed screen from returning to the filled-in
        // form.
        finish()
    }

    private fun sendToSplashActivity() {
        val message = getString(R.string.reset_password_success_message)
        toast(message)

        // Restart the app flow from the splash screen with a fresh task
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, and together they remove every
        // activity in the task, this one included, so no finish call follows.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun renderErrorState(message: String) {
        toast(message)
        // Every error closes the screen after the toast, so a retry means opening the confirmation
        // step again.
        finish()
    }
}
