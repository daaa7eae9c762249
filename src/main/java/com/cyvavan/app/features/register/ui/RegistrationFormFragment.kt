/*
 * Shows the registration form and keeps it in step with the shared RegisterViewModel.
 * onViewCreated sets defaults, copies the view model's values into the inputs, and only then
 * attaches listeners and observers, so filling the inputs is not echoed back as edits. The view
 * model's state decides the outcome: Loading disables the button, Error shows a message, and
 * Registered finishes the activity with a result code for LoginActivity. Country and language are
 * picked on other fragments of the navigation graph, which write into the same view model.
 */
package com.cyvavan.app.features.register.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.account.SocialSignInType
import app.databinding.FragmentRegistrationFormBinding
import app.time.ActivityUtils
import app.time.DependencyContainer
import app.time.LanguageCodes
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.register.models.UserKind
import com.cyvavan.app.features.register.success.RegisterSuccessActivity
import com.cyvavan.app.ui.login.LoginActivity
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * The start of the register graph: account kind, name, e-mail, company (business only), country
 * and language. A registration done from a social sign-in goes back to login to sign in with that
 * platform again; one answered with a key hands the key to login; any other opens the success
 * screen, which tells the user to confirm the e-mail.
 */
class RegistrationFormFragment : Fragment() {

    private var _binding: FragmentRegistrationFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the country and language fragments, so picks made there are present when this
     * view is rebuilt.
     */
    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegistrationFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaults()
        fillForm()
        setupListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view goes, since the fragment can outlive its view on
        // the back stack.
        _binding = null
    }

    /**
     * Country from the device locale, language from the one chosen in the app, unless already set.
     */
    private fun setDefaults() {
        if (viewModel.country.value == null) {
            // Only a country whose code equals the device locale's country is applied; with no
            // match the field stays empty and validation asks for it.
            DependencyContainer.ProfileDetailsDependencies.getCountries()
                .find { it.first == Locale.getDefault().country }
                ?.let { viewModel.updateCountry(it) }
        }
        if (viewModel.language.value == null) {
            val code = App.instance.userPreferencesComponent.userPreferences().getLanguage().code
            // Only codes LanguageCodes knows are set, each with its display name; otherwise the
            // user must pick a language.
            if (code in LanguageCodes.getCodes()) {
                viewModel.updateLanguage(Pair(code, getString(Language(code).getNameId())))
            }
        }
    }

    /**
     * The inputs are filled from the view model once per view (prefill, or the values typed before
     * the view was rebuilt); from then on the inputs write into it.
     */
    private fun fillForm() {
        binding.firstNameInput.setText(viewModel.firstName)
        binding.lastNameInput.setText(viewModel.lastName)
        binding.emailInput.setText(viewModel.email)
        binding.companyNameInput.setText(viewModel.companyName)
        // Checked before the listener is attached, so restoring the kind does not call
        // updateUserKind.
        binding.userKindGroup.check(
            if (viewModel.userKind.value == UserKind.BUSINESS) R.id.business_radio else R.id.private_radio
        )
    }

    private fun setupListeners() {
        binding.userKindGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateUserKind(if (checkedId == R.id.business_radio) UserKind.BUSINESS else UserKind.PRIVATE)
        }
        // Each change overwrites the view model value and clears that field's error.
        binding.firstNameInput.doAfterTextChanged { viewModel.updateFirstName(it.toString()) }
        binding.lastNameInput.doAfterTextChanged { viewModel.updateLastName(it.toString()) }
        binding.emailInput.doAfterTextChanged { viewModel.updateEmail(it.toString()) }
        binding.companyNameInput.doAfterTextChanged { viewModel.updateCompanyName(it.toString()) }
        // The country and language inputs act as buttons that open their pickers; the pick comes
        // back through the shared view model.
        binding.countryInput.setOnClickListener {
            findNavController().navigate(RegistrationFormFragmentDirections.actionRegistrationFormFragmentToRegistrationCountryFragment())
        }
        binding.languageInput.setOnClickListener {
            findNavController().navigate(RegistrationFormFragmentDirections.actionRegistrationFormFragmentToRegistrationLanguageFragment())
        }
        binding.registerButton.setOnClickListener {
            // The old general error is hidden before a new attempt; a new Error state shows it
            // again.
            binding.errorText.isVisible = false
            viewModel.registerClicked()
        }
        // The social buttons leave registration and tell login which platform to sign in with; no
        // data is attached.
        binding.googleButton.setOnClickListener { finishWithResult(LoginActivity.STATUS_LOGIN_GOOGLE, null) }
        binding.facebookButton.setOnClickListener { finishWithResult(LoginActivity.STATUS_LOGIN_FACEBOOK, null) }
    }

    private fun setupObservers() {
        viewModel.userKind.observe(viewLifecycleOwner) {
            // Hiding the company field keeps its text; the view model leaves it out of the request
            // for private accounts.
            binding.companyNameLayout.isVisible = it == UserKind.BUSINESS
        }
        viewModel.country.observe(viewLifecycleOwner) {
            // A null pair (nothing chosen yet) empties the input.
            binding.countryInput.setText(it?.second ?: "")
        }
        viewModel.language.observe(viewLifecycleOwner) {
            binding.languageInput.setText(it?.second ?: "")
        }
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            RegisterViewModel.Field.values().forEach { field ->
                layoutOf(field).error = errors[field]?.let { it.message ?: getString(it.textId) }
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is RegisterViewModel.State.Loading
            // The button is disabled while loading, in step with the guard in registerClicked.
            binding.registerButton.isEnabled = state !is RegisterViewModel.State.Loading
            when (state) {
                is RegisterViewModel.State.Registered -> onRegistered(state)
                is RegisterViewModel.State.Error -> {
                    binding.errorText.text = state.message ?: getString(R.string.register_error_message)
                    binding.errorText.isVisible = true
                }
                else -> {}
            }
        }
    }

    /**
     * The when covers every Field, so a new field does not compile until it has a layout here.
     */
    private fun layoutOf(field: RegisterViewModel.Field): TextInputLayout = when (field) {
        RegisterViewModel.Field.FIRST_NAME -> binding.firstNameLayout
        RegisterViewModel.Field.LAST_NAME -> binding.lastNameLayout
        RegisterViewModel.Field.EMAIL -> binding.emailLayout
        RegisterViewModel.Field.COMPANY_NAME -> binding.companyNameLayout
        RegisterViewModel.Field.COUNTRY -> binding.countryLayout
        RegisterViewModel.Field.LANGUAGE -> binding.languageLayout
    }

    private fun onRegistered(state: RegisterViewModel.State.Registered) {
        when {
            // Checked in order: a key and user id from the backend win over the social platform,
            // and both win over the e-mail path. Example: a Google prefill answered with apiKey
            // and userId hands the key to login instead of asking for Google sign-in again.
            state.apiKey != null && state.userId != null -> finishWithResult(
                LoginActivity.RESULT_APIKEY_RESPONSE,
                Intent().putExtra("param_api_key", state.apiKey).putExtra("param_user_id", state.userId),
            )
            state.socialService == SocialSignInType.GOOGLE -> finishWithResult(LoginActivity.STATUS_LOGIN_GOOGLE, null)
            state.socialService == SocialSignInType.FACEBOOK -> finishWithResult(LoginActivity.STATUS_LOGIN_FACEBOOK, null)
            else -> {
                // The success screen is started before this activity finishes with RESULT_OK for
                // its caller.
                RegisterSuccessActivity.open(requireContext())
                finishWithResult(Activity.RESULT_OK, null)
            }
        }
    }

    private fun finishWithResult(resultCode: Int, data: Intent?) {
        val activity = requireActivity()
        // The result is set before finish(), since it must be in place when the activity ends;
        // ActivityUtils.onBeforeFinish also runs before it.
        activity.setResult(resultCode, data)
        ActivityUtils.onBeforeFinish(activity)
        activity.finish()
    }
}
