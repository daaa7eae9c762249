/*
 * Shows an information screen whose texts depend on an InfoKind sent in the starting intent, with
 * contact links loaded by InfoViewModel. open stores the kind as a serializable extra, and setupUi
 * reads it back, fills the title and captions, and injects the view model. registerObservers then
 * binds the contacts and the loading state to the views and wires the email and phone fields to
 * external intents.
 */
package com.cyvavan.app.features.info

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.features.info.dependency.DaggerInfoComponent
import com.cyvavan.app.features.info.model.InfoKind
import app.databinding.InfoActivityBinding
import javax.inject.Inject
import utils.ExternalUrlLauncher
import ui.setTitleText

class InfoActivity : BaseActivity<InfoActivityBinding>() {
    companion object {
        private const val EXTRA_KIND = "kind"

        fun open(
            context: Context,
            kind: InfoKind,
        ) {
            context.startActivity(
                Intent(context, InfoActivity::class.java).putExtra(EXTRA_KIND, kind),
            )
        }
    }

    override fun getViewBinding() = InfoActivityBinding.inflate(layoutInflater)

    @Inject
    internal lateinit var viewModel: InfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: setupUi performs the injection that sets viewModel, and registerObservers
        // reads it, so swapping the two calls would fail on the uninitialized lateinit property.
        setupUi()
        registerObservers()
    }

    /**
     * Consumes every menu item by returning true; only the toolbar home button has an action,
     * which closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    private fun registerObservers() {
        viewModel.contacts.observe(this) {
            binding.contactEmail.text = it.contactEmail ?: "info@company.example"
            // The phone row appears only when a number was supplied, while the email field always
            // gets a value by falling back to the default address.
            binding.infoPhone.isVisible = it.contactPhone != null
            binding.infoPhone.text = it.contactPhone
        }

        viewModel.isLoading.observe(this) {
            binding.infoContent.isVisible = !it
            binding.infoProgress.isVisible = it
        }

        // Click handlers build the intent from the text shown at click time, so they follow later
        // contact updates; nothing starts when no intent results.
        binding.contactEmail.setOnClickListener {
            val intent = binding.contactEmail.text?.let { email -> ExternalUrlLauncher.createEmailIntent(this, email.toString()) }
            if (intent != null) {
                startActivity(intent)
            }
        }
        binding.infoPhone.setOnClickListener {
            val intent = binding.infoPhone.text?.let { phone -> ExternalUrlLauncher.createPhoneIntent(this, phone.toString()) }
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    private fun setupUi() {
        val kind =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_KIND, InfoKind::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_KIND) as InfoKind
            }

        // Only WL_REGISTER gets the white-label texts; any other value, including a null kind,
        // gets the account title and beta captions formatted with the app name string.
        val (title, headerCaption, contentCaption) =
            if (kind == InfoKind.WL_REGISTER) {
                Triple(
                    getString(R.string.info_title_whitelabel),
                    getString(R.string.info_whitelabel_header),
                    getString(R.string.info_whitelabel),
                )
            } else {
                Triple(
                    getString(R.string.contact_account),
                    getString(R.string.info_beta, getString(R.string.cyvavan)),
                    getString(R.string.info_beta2, getString(R.string.cyvavan)),
                )
            }

        supportActionBar?.setTitleText(title)
        binding.infoHeader.text = headerCaption
        binding.infoCaption.text = contentCaption

        DaggerInfoComponent
            .factory()
            .create(
                App.instance.networkComponent,
                this,
                App.instance.userPreferencesComponent.userPreferences(),
            ).inject(this)
    }
}
