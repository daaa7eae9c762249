/*
 * Sends the e-mail and password through LoginViewModel, or starts Google or Facebook sign-in, and
 * routes both into openSession. openSession stores the key and user id, fetches the user status
 * and moves on. Social results arrive on the view model's event flow; form results arrive on an Rx
 * Single. A shared loading stream drives the progress bar. Rx work is held in a disposable set
 * that onStop clears, so requests deliver results only while the screen is started.
 */
package com.cyvavan.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account.SocialSignInType
import app.databinding.FragmentLoginBinding
import app.time.ViewModelFactories
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.StatusManager
import com.cyvavan.app.ui.reset.ResetPasswordActivity
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import user.prefs.UserPreferences

/**
 * The e-mail and password form of the login graph. A key from it, or from social sign-in, is
 * saved with the user status it opens, and StatusManager picks the next screen (a kiosk account
 * pairs the device first).
 */
class LoginFormFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared at activity level with ConfirmDataFragment, so the loading state and events span the
     * whole login graph.
     */
    private val viewModel: LoginViewModel by activityViewModels { ViewModelFactories.loginViewModelFactory() }

    private val disposables = CompositeDisposable()

    /**
     * Looked up on each access rather than stored.
     */
    private val userPreferences: UserPreferences
        get() = App.instance.userPreferencesComponent.userPreferences()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loginButton.setOnClickListener { login() }
        binding.forgotPasswordButton.setOnClickListener { startActivity(Intent(requireContext(), ResetPasswordActivity::class.java)) }
        binding.googleButton.setOnClickListener { viewModel.startLoginFlow(SocialSignInType.GOOGLE) }
        binding.facebookButton.setOnClickListener { viewModel.startLoginFlow(SocialSignInType.FACEBOOK) }
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        // Results other than an API key or an error are ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { result ->
                when (result) {
                    is LoginResult.ApiKeyLoginResult -> openSession(result.apiKey, result.userId)
                    is LoginResult.ErrorResult -> showError(result.errorText)
                    else -> {}
                }
            }
        }
        // The language in use; LoginActivity recreates the screen in the one picked.
        val languageButton = view.findViewById<Button>(R.id.language_button)!!
        viewModel.language.observe(viewLifecycleOwner) { language ->
            languageButton.setText(language.getNameId())
            languageButton.setCompoundDrawablesRelativeWithIntrinsicBounds(language.getIconId(), 0, 0, 0)
        }
        languageButton.setOnClickListener {
            com.cyvavan.app.features.language.LanguageActivity
                .open(LoginActivity.REQ_CODE_CHANGE_LANGUAGE, requireActivity() as AppCompatActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and dropped in onStop, so the progress bar follows the loading
        // flag only while the screen is visible.
        addTo(viewModel.loading().observeOn(AndroidSchedulers.mainThread()).subscribe { binding.progressBar.isVisible = it }, disposables)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The e-mail is trimmed of surrounding spaces; the password is sent exactly as typed. A
     * refused login shows the backend's message when serverMessage finds one, and the generic text
     * otherwise.
     */
    private fun login() {
        binding.errorText.isVisible = false
        val credentials = hashMapOf(
            "email" to binding.emailInput.text.toString().trim(),
            "password" to binding.passwordInput.text.toString(),
        )
        addTo(
            viewModel.login(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openSession(it.apiKey, it.userId) }, { showError(serverMessage(it)) }),
            disposables,
        )
    }

    /**
     * A null or empty key stops here with the generic error and saves nothing.
     */
    private fun openSession(apiKey: String?, userId: String?) {
        if (apiKey.isNullOrEmpty()) {
            showError(null)
            return
        }
        // The key and user id are stored before the status request, even though getUserStatus also
        // receives the key directly.
        userPreferences.setString(UserPreferences.KEY_API_KEY, apiKey)
        userPreferences.setUserId(userId)
        val activity = requireActivity()
        // Built now with the current activity, so the asynchronous callbacks below reuse this
        // activity for routing and error handling.
        val statusManager = App.instance.let {
            StatusManager(
                userPreferences,
                it.applicationPreferencesComponent.applicationPreferences(),
                it.filePreferencesComponent.filePreferences(),
                activity,
            )
        }
        addTo(
            viewModel.getUserStatus(apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The status is saved before the kiosk check and before StatusManager acts. A
                    // failed status request goes to StatusManager.handleError instead.
                    userPreferences.saveUserStatus(it)
                    // a kiosk account first pairs this device as its download station
                    if (userPreferences.isKiosk) findNavController().navigate(R.id.confirmDataFragment)
                    else statusManager.onStatusUpdated()
                }, { statusManager.handleError(activity, it) }),
            disposables,
        )
    }

    /**
     * Turns the shared loading flag off, which hides the progress bar through the loading stream,
     * and falls back to R.string.login_error when message is null.
     */
    private fun showError(message: String?) {
        viewModel.setLoading(false)
        binding.errorText.text = message ?: getString(R.string.login_error)
        binding.errorText.isVisible = true
    }

    /**
     * The backend explains a refused login in the "message" of its error body.
     */
    private fun serverMessage(error: Throwable): String? =
        (error as? HttpException)?.response()?.errorBody()?.string()
            ?.let { runCatching { JSONObject(it).optString("message") }.getOrNull() }
            ?.takeIf { it.isNotEmpty() }
}
