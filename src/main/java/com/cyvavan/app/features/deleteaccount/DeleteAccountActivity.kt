/*
 * Runs the account deletion screen: onCreate builds two dependency graphs, injects the view model,
 * list adapter and item decoration, then sets up the UI and observes the view model. The state
 * stream switches between a progress bar and the list, which gets its items and an optional
 * failure message. Two event streams either open an email intent for an address or run the account
 * deletion with app-wide preferences. Injection has to finish before setupUi and setupObservers,
 * because both read the lateinit fields.
 */
package com.cyvavan.app.features.deleteaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CoordinatorProgressRecyclerAltBinding
import app.time.AccountDeletionHelper
import ui.setTitleText
import utils.ExternalUrlLauncher
import com.cyvavan.app.App
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.deleteaccount.api.dependency.DaggerDeleteAccountApiComponent
import com.cyvavan.app.features.deleteaccount.api.dependency.DeleteAccountApiComponent
import com.cyvavan.app.features.deleteaccount.dependency.DaggerDeleteAccountComponent
import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter
import javax.inject.Inject

class DeleteAccountActivity : BaseActivity<CoordinatorProgressRecyclerAltBinding>() {

    @Inject
    internal lateinit var viewModel: DeleteAccountViewModel

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    @Inject
    internal lateinit var adapter: DeleteAccountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API component is built first from the app's network component and user preferences,
        // because the feature component below takes it as a dependency.
        val factory: DeleteAccountApiComponent.Factory = DaggerDeleteAccountApiComponent.factory()
        val component: DeleteAccountApiComponent =
            factory.create(App.instance.networkComponent, App.instance.userPreferencesComponent.userPreferences())
        DaggerDeleteAccountComponent.factory()
            .create(
                deleteAccountApiComponent = component,
                context = this
            ).inject(this)
        setupUi()
        setupObservers()
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(com.cyvavan.app.R.string.delete_account))
        binding.content.setBackgroundColor(ContextCompat.getColor(this, com.cyvavan.app.R.color.neutral600))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    private fun setupObservers() {
        viewModel.state.observe(this) {
            when (it) {
                is DeleteAccountViewModel.State.Loading -> renderLoading()
                is DeleteAccountViewModel.State.Data -> renderData(it)
            }
        }

        // Null actions are skipped, and so is any content getContentIfNotHandled returns as null.
        viewModel.emailAction.observe(this) { action -> action?.getContentIfNotHandled()?.let { emailAction(it) } }

        viewModel.deleteAction.observe(this) { action -> action?.getContentIfNotHandled()?.let { deleteAction() } }
    }

    private fun renderLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun renderData(data: DeleteAccountViewModel.State.Data) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        adapter.items = data.items
        // A snackbar appears only when a failure is present, its content comes back non-null and
        // it carries a non-null message.
        data.failure?.getContentIfNotHandled()?.message?.let { binding.content.snack(it) }
    }

    private fun emailAction(address: String) {
        // If createEmailIntent returns null, no activity is started and nothing else happens.
        ExternalUrlLauncher.createEmailIntent(this, address)?.let { startActivity(it) }
    }

    private fun deleteAction() {
        AccountDeletionHelper.deleteAccount(
            this,
            App.instance.userPreferencesComponent.userPreferences(),
            App.instance.filePreferencesComponent.filePreferences(),
            App.instance.applicationPreferencesComponent.applicationPreferences()
        )
    }

    override fun getViewBinding() = CoordinatorProgressRecyclerAltBinding.inflate(layoutInflater)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button closes the screen, but true is returned for every item, so any
        // other item is treated as handled without an action.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    companion object {
        /**
         * Starts this screen from any Context, passing no extras.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }
}
