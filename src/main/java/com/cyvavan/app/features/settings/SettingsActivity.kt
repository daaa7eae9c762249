/*
 * Hosts the settings screen. It injects a view model and a list adapter, shows the view model's
 * items in a recycler view, and turns the view model's destination events into launches of the
 * language or graph configuration screens. A successful return from the language screen makes the
 * view model reload the current language and then recreates the activity. The home button and back
 * press both finish with RESULT_OK.
 */
package com.cyvavan.app.features.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity
import com.cyvavan.app.features.language.LanguageActivity
import com.cyvavan.app.features.settings.dependency.DaggerSettingsComponent
import com.cyvavan.app.features.settings.list.SettingsAdapter
import com.cyvavan.app.features.settings.models.SettingsDestination
import databinding.ActivitySettingsBinding
import javax.inject.Inject
import util.supportedLanguages
import ui.setTitleText

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    companion object {

        /**
         * This private code is used only to recognise the language screen's result in
         * onActivityResult.
         */
        private const val LANGUAGE_REQUEST_CODE = 1337

        fun open(
            requestCode: Int,
            fragment: Fragment
        ) {
            // Started from the fragment, so the result goes back to that fragment under the
            // caller's requestCode.
            fragment.startActivityForResult(Intent(fragment.context, SettingsActivity::class.java), requestCode)
        }
    }

    override fun getViewBinding(): ActivitySettingsBinding = ActivitySettingsBinding.inflate(layoutInflater)

    @Inject internal lateinit var viewModel: SettingsViewModel

    @Inject internal lateinit var adapter: SettingsAdapter

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any other request, or a language screen that returns without RESULT_OK, leaves the
        // screen untouched.
        if (resultCode == RESULT_OK && requestCode == LANGUAGE_REQUEST_CODE) {
            viewModel.updateLanguage()
            // updateLanguage runs first so the item list picks up the new language; recreate then
            // rebuilds the activity and runs onCreate again, including injection.
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before setupUi and setupObservers, because they read the lateinit
        // viewModel and adapter and would throw if these were still unset.
        DaggerSettingsComponent.factory()
            .create(
                this,
                supportedLanguages().toList(),
                App.instance.userPreferencesComponent.userPreferences()
            )
            .inject(this)

        setupUi()
        setupObservers()
        overrideOnBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_OK)
            finish()
        }
        return true
    }

    private fun actionGraphConfiguration() {
        GraphConfigurationActivity.open(this)
    }

    private fun actionLanguage() = LanguageActivity.open(LANGUAGE_REQUEST_CODE, this)

    fun overrideOnBackPressed() {
        // Registered with this activity as lifecycle owner and enabled from the start, so a back
        // press finishes with RESULT_OK, the same as the home button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    private fun setupObservers() {
        viewModel.items.observe(this) { adapter.setItems(it) }
        viewModel.action.observe(this) { event ->
            when (event?.getContentIfNotHandled()) {
                SettingsDestination.LANGUAGE -> actionLanguage()
                SettingsDestination.GRAPH_CONFIGURATION -> actionGraphConfiguration()
                else -> {}
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.settings))
        setupRecyclerView()
    }
}
