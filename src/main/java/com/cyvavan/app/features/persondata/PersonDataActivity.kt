/*
 * Hosts the person data screens in a navigation host and sets up injection, back handling and the
 * toolbar in onCreate. Injection runs first so viewModel is set, then the nav controller comes
 * from the container fragment. The back callbacks and the toolbar both act on that controller.
 */
package com.cyvavan.app.features.persondata

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.databinding.ActivityPersonDataBinding
import app.time.ExitHelper
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.persondata.api.dependency.DaggerPersonApiComponent
import com.cyvavan.app.features.persondata.api.dependency.PersonApiModule
import com.cyvavan.app.features.persondata.dependency.DaggerPersonDataComponent

class PersonDataActivity : BaseActivity<ActivityPersonDataBinding>() {

    /**
     * Set by the inject call in injectDependencies, so it must not be read before onCreate has run
     * that method.
     */
    lateinit var viewModel: PersonDataViewModel
    private lateinit var navController: NavController

    override fun getViewBinding(): ActivityPersonDataBinding =
        ActivityPersonDataBinding.inflate(layoutInflater)

    private fun injectDependencies() {
        // The API component is built on the app-wide network component and is handed, with user
        // preferences and this activity, to the component that injects this activity.
        val component = DaggerPersonApiComponent.builder()
            .networkComponent(App.instance.networkComponent)
            .personApiModule(PersonApiModule())
            .build()

        DaggerPersonDataComponent.factory()
            .create(
                component,
                App.instance.userPreferencesComponent.userPreferences(),
                this
            ).inject(this)
    }

    private fun overrideOnBackPressed() {
        // Android 13 and later use the platform dispatcher, and older versions use the AndroidX
        // one bound to this activity's lifecycle, with the same behaviour on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // popBackStack returns false when nothing is left to pop, so back then closes the
                // activity.
                if (!navController.popBackStack()) finish()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!navController.popBackStack()) {
                        finish()
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()

        // The container must be a NavHostFragment or the cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

        // With no top-level destinations, every destination, the start one included, shows an Up
        // arrow.
        val topLevelDestinations = setOf<Int>()
        val appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    ExitHelper.exit(this)
                    finish()
                    true
                }
                .build()

        overrideOnBackPressed()

        val toolbar = binding.toolbarPersonData
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // The birthdate screen and any unlisted destination get the generic person data title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            toolbar.title = when (destination.id) {
                R.id.personDataNameFragment -> getString(R.string.titlePersonDataNameFragment)
                R.id.personDataBirthdateFragment -> getString(R.string.person_data)
                R.id.personDataAddressesFragment -> getString(R.string.titlePersonDataAddressesFragment)
                else -> getString(R.string.person_data)
            }
        }
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, PersonDataActivity::class.java))
        }
    }
}
