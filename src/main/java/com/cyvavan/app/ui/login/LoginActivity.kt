/*
 * Runs the login screen: it hosts the fragment navigation, wires up Google and Facebook sign-in,
 * and moves the layout when the keyboard shows or hides. In onCreate the view model is obtained
 * first and the navController second. The keyboard listener, the sign-in clients and the event
 * collector follow, and every callback relies on those two fields. A token from either SDK goes to
 * viewModel.sendSocialToken. The view model answers on eventFlow with LoginResult events, which
 * either restart a platform login or open RegisterActivity. RegisterActivity reports back through
 * onActivityResult, where custom result codes pick the next step.
 */
package com.cyvavan.app.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.window.layout.WindowMetricsCalculator
import app.account.SocialSignInType
import app.databinding.ScrollLoginBinding
import app.time.ViewModelFactories
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.cyvavan.app.R
import com.cyvavan.app.base.AppUpdateActivity
import com.cyvavan.app.features.register.ui.RegisterActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class LoginActivity : AppUpdateActivity<ScrollLoginBinding>() {

    /**
     * Built lazily on first access, which is the ViewModelProvider call in onCreate.
     */
    private val factory by lazy {
        ViewModelFactories.loginViewModelFactory()
    }

    companion object {
        /**
         * The request codes tell registration results apart from language-change results in
         * onActivityResult.
         */
        const val REQ_CODE_REGISTER = 1338

        const val REQ_CODE_CHANGE_LANGUAGE = 1337

        /**
         * RegisterActivity returns these result codes, and onActivityResult compares them against
         * resultCode, not against RESULT_OK.
         */
        const val RESULT_APIKEY_RESPONSE = 12

        const val STATUS_LOGIN_GOOGLE = 10

        const val STATUS_LOGIN_FACEBOOK = 11

    }

    /**
     * Assigned in onCreate before any listener or launcher callback can read it.
     */
    private lateinit var viewModel: LoginViewModel

    private lateinit var navController: NavController

    private lateinit var googleSignInOptions: GoogleSignInOptions

    /**
     * Assigned in setupSignIn, so launchGoogleLogin and signOutPlatform must not run before
     * onCreate.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Facebook callbacks reach registerCallback only after onActivityResult forwards the activity
     * result to this manager.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. The Google id token travels as the second argument of
     * sendSocialToken, and the Facebook token as the first.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

        try {

            // getResult throws ApiException when sign-in failed or was cancelled. The catch below
            // takes any exception, clears loading and shows an error built from GOOGLE.rawValue.
            val acc = task.getResult(ApiException::class.java)

            acc.idToken?.let {

                viewModel.sendSocialToken(null, it, SocialSignInType.GOOGLE)

            }

        } catch (e: Exception) {

            viewModel.setLoading(false)

            viewModel.showError(
                getString(R.string.social_login_error, SocialSignInType.GOOGLE.rawValue),
                SocialSignInType.GOOGLE
            )

        }

    }

    private fun isSmallScreen(): Boolean {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        // Converts the window height from pixels to dp. For example, 1600 px at density 2.5 is 640
        // dp, which counts as small.
        val heightDp = metrics.bounds.height() / resources.displayMetrics.density
        return heightDp < 700
    }

    private fun observeKeyboard() {
        // On screens at least 700 dp tall, opening the keyboard navigates UP and closing it
        // navigates DOWN. Small screens ignore keyboard changes.
        KeyboardVisibilityEvent.setEventListener(this) { isVisible ->
            if (isSmallScreen()) {
                return@setEventListener
            }
            if (isVisible) {
                viewModel.navigate(LoginViewModel.Direction.UP)
            } else {
                viewModel.navigate(LoginViewModel.Direction.DOWN)
            }
        }
    }

    private fun setupSignIn() {
        // requestIdToken is what makes acc.idToken non-null in signInLauncher.
        googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)

        binding.loginButton.setPermissions("email")

        binding.loginButton.registerCallback(
            callbackManager, object : FacebookCallback<com.facebook.login.LoginResult> {
                override fun onCancel() {
                    viewModel.setLoading(false)
                }

                override fun onError(error: FacebookException) {

                    viewModel.setLoading(false)

                    viewModel.showError(error.message, SocialSignInType.FACEBOOK)

                }

                // Reads the process-wide current token instead of the result. A missing or expired
                // token is handled the same way as an error.
                override fun onSuccess(result: com.facebook.login.LoginResult) {

                    val token = AccessToken.getCurrentAccessToken()

                    if (token != null && !token.isExpired) {

                        viewModel.sendSocialToken(token.token, null, SocialSignInType.FACEBOOK)

                    } else {
                        viewModel.setLoading(false)

                        viewModel.showError(
                            message = getString(
                                R.string.social_login_error,
                                SocialSignInType.FACEBOOK.rawValue
                            ),
                            SocialSignInType.FACEBOOK
                        )
                    }

                }

            }
        )

        // Collection starts only after both sign-in clients exist, because the events can launch
        // either login.
        setupSocialLoginFlow()

    }


    private fun setupSocialLoginFlow() {
        // Tied to lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {

            viewModel.eventFlow.collect { result ->
                when (result) {
                    is LoginResult.CancelledResult -> {
                        // A cancelled login is relaunched for the same platform, and each launch
                        // signs out first.
                        when (result.platform) {
                            SocialSignInType.GOOGLE -> launchGoogleLogin()
                            SocialSignInType.FACEBOOK -> launchFacebookLogin()
                            else -> {
                                // no-op
                            }
                        }
                    }

                    is LoginResult.RegisterRequiredResult -> {
                        // Signs the platform out so the next social login starts fresh. The user
                        // data goes to RegisterActivity under "register_data", and
                        // REQ_CODE_REGISTER routes its result back to onActivityResult.
                        signOutPlatform(result.platform)
                        val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                        intent.putExtra("register_data", result.userData)
                        startActivityForResult(intent, REQ_CODE_REGISTER)
                        viewModel.setLoading(false)
                    }

                    else -> {
                        // no-op
                    }
                }
            }

        }
    }

    private fun launchFacebookLogin() {
        signOutPlatform(SocialSignInType.FACEBOOK)
        // Clicking the Facebook button programmatically starts its login, and the outcome arrives
        // in the callback registered in setupSignIn.
        binding.loginButton.performClick()
    }

    private fun launchGoogleLogin() {
        signOutPlatform(SocialSignInType.GOOGLE)
        signInLauncher.launch(googleSignInClient.signInIntent)
    }

    /**
     * A null or unlisted platform signs out of both Google and Facebook.
     */
    fun signOutPlatform(platform: SocialSignInType?) {
        when (platform) {
            SocialSignInType.GOOGLE -> googleSignInClient.signOut()
            SocialSignInType.FACEBOOK -> LoginManager.getInstance().logOut()
            else -> {
                googleSignInClient.signOut()
                LoginManager.getInstance().logOut()
            }
        }
    }

    override fun getViewBinding(): ScrollLoginBinding {
        return ScrollLoginBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful language change, the stored language is updated and the activity is
        // recreated so that resources reload.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_CHANGE_LANGUAGE) {

            viewModel.updateLanguage()

            recreate()

        } else if (requestCode == REQ_CODE_REGISTER) {

            // For example, result code 11 from registration restarts the Facebook login, and 12
            // delivers an API key.
            when (resultCode) {

                STATUS_LOGIN_GOOGLE -> launchGoogleLogin()

                STATUS_LOGIN_FACEBOOK -> launchFacebookLogin()

                RESULT_APIKEY_RESPONSE -> {
                    // Moves from the confirm-data fragment to pairing before the API key event is
                    // emitted. Any other destination is left unchanged.
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        if (currentDestination.id == R.id.confirmDataFragment) {
                            navController.navigate(R.id.action_confirm_to_pairing)
                        }
                    }

                    val apiKey = data?.getStringExtra("param_api_key")
                    val userId = data?.getStringExtra("param_user_id")

                    // Both extras are required. If either is missing, the device-not-registered
                    // error is shown instead.
                    if (apiKey != null && userId != null) {
                        viewModel.emitApiKeyReceivedEvent(apiKey, userId)
                    } else {
                        viewModel.showError(getString(R.string.error_device_not_registered), null)
                    }
                }

            }
        }

        // Forwarded for every request code, so the Facebook SDK also receives its own results.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            factory
        )[LoginViewModel::class.java]

        // The cast throws if fragment_container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

        navController = navHostFragment.navController

        observeKeyboard()

        setupSignIn()

    }


}
