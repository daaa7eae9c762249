/*
 * Hosts the registration navigation graph. onCreate first builds the register dependency graph
 * from the app's network component and injects the view model. It then passes any registration
 * data from the intent to the view model. Only after that does it wire the NavController to the
 * back handling and the toolbar. Back and the toolbar's up button both walk up the graph and leave
 * the activity once nothing is left above. The toolbar title follows the current destination.
 */
package com.cyvavan.app.features.register.ui

import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.databinding.RegisterBinding
import app.time.ActivityUtils
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.register.api.dependency.DaggerRegisterApiComponent
import com.cyvavan.app.features.register.dependency.DaggerRegisterComponent
import javax.inject.Inject

/**
 * Own navigation container activity for the register flow: NavHost -> nav-graph contains registration +
 * the two trigger screens (language, country) for editing the prefilled data.
 */
class RegisterActivity : BaseActivity<RegisterBinding>() {

    /**
     * Filled by registerComponent.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    internal lateinit var viewModel : RegisterViewModel
    /**
     * Assigned in onCreate from the NavHostFragment, and read by the back callbacks, so it must be
     * set before overrideOnBackPressed runs.
     */
    private lateinit var navController: NavController

    override fun getViewBinding(): RegisterBinding
        = RegisterBinding.inflate(layoutInflater)

    private fun overrideOnBackPressed() {
        // navigate up inside the register graph, close the activity when nothing is left
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and higher, back is delivered through OnBackInvokedDispatcher, and on
            // older versions through the activity's OnBackPressedDispatcher. Both branches do the
            // same thing.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            ) {
                if (!navController.navigateUp()) {
                    finish()
                }
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!navController.navigateUp()) {
                        finish()
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: the API component is built from the app's network component, and the
        // register component needs that API component plus this activity.
        val registerApiComponent = DaggerRegisterApiComponent.factory().create(App.instance.networkComponent)
        val registerComponent = DaggerRegisterComponent.factory().create(registerApiComponent, this)
        registerComponent.inject(this)

        val registerData = intent.getStringExtra("register_data")

        // Absent extra means a blank form; nothing is prefilled.
        registerData?.let {
            // prefill the form once with the passed registration data
            viewModel.prefillData(it)
            // Removing the extra means a later onCreate that sees this same intent does not
            // prefill again and overwrite what the user entered.
            intent.removeExtra("register_data")
        }


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_register) as NavHostFragment
        navController = navHostFragment.navController

        // An empty top-level set treats no destination as top level, so every screen, the start
        // one included, gets an up arrow. When up has nowhere left to go, the fallback runs
        // ActivityUtils.onBeforeFinish, finishes, and returns true to mark the event handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(emptySet<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                ActivityUtils.onBeforeFinish(this@RegisterActivity)
                finish()
                true
            }
            .build()
        overrideOnBackPressed()

        binding.toolbarRegister.setupWithNavController(navController, appBarConfiguration)

        // Runs on each destination change. Any id not listed falls back to the register title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbarRegister.title = when (destination.id) {
                R.id.registrationCountryFragment -> getString(R.string.register_country_title)
                R.id.registrationFormFragment -> getString(R.string.register_title)
                R.id.registrationLanguageFragment -> getString(R.string.register_language_title)
                else -> getString(R.string.register_title)
            }
        }
    }
}
