/*
 * Hosts the change-password screen as a list driven by an injected view model. onCreate builds the
 * API dependency graph from the app's network component and user preferences, injects the view
 * model, adapter and item decoration, then wires views and observers. The view model's state
 * switches between a progress bar and the list. One-shot events show a snackbar for a failure or a
 * successful save.
 */
package com.cyvavan.app.features.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.changepassword.api.dependency.DaggerChangePasswordApiComponent
import com.cyvavan.app.features.changepassword.dependency.DaggerChangePasswordComponent
import com.cyvavan.app.features.changepassword.list.ChangePasswordAdapter
import app.databinding.CoordinatorProgressRecyclerAltBinding
import javax.inject.Inject
import ui.setTitleText

class ChangePasswordActivity : BaseActivity<CoordinatorProgressRecyclerAltBinding>() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }

    @Inject
    internal lateinit var viewModel: ChangePasswordViewModel

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    @Inject
    internal lateinit var adapter: ChangePasswordAdapter

    private fun actionChangesSaved() {
        binding.content.snack(getString(R.string.change_password_success))
    }

    private fun renderData(data: ChangePasswordViewModel.State.Data) {
        // The progress bar and list are toggled together, so only one of them is visible at a
        // time.
        binding.progressBar.isVisible = false
        binding.recyclerView.isVisible = true
        adapter.setItems(data.items)

        // A snackbar appears only when the failure event yields content and that content has a
        // non-null message.
        data.failure?.contentIfNotHandled?.message?.let {
            binding.content.snack(it)
        }
    }

    private fun renderLoading() {
        binding.progressBar.isVisible = true
        binding.recyclerView.isVisible = false
    }

    private fun setupObservers() {
        // States other than Loading and Data leave the views as they are.
        viewModel.state.observe(this) { state ->
            if (state is ChangePasswordViewModel.State.Loading) {
                renderLoading()
            } else if (state is ChangePasswordViewModel.State.Data) {
                renderData(state)
            }
        }
        viewModel.changesSave.observe(this) { event ->
            if (event?.contentIfNotHandled != null) {
                actionChangesSaved()
            }
        }
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.change_password_title))
        binding.content.setBackgroundColor(ContextCompat.getColor(this, R.color.background))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    override fun getViewBinding(): CoordinatorProgressRecyclerAltBinding =
            CoordinatorProgressRecyclerAltBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The API component is built first because the screen's component takes it as a
        // dependency.
        val apiComponent = DaggerChangePasswordApiComponent.factory().create(
                App.instance.networkComponent,
                App.instance.userPreferencesComponent.userPreferences()
        )

        // Injection must finish before setupUi and setupObservers, which read the lateinit fields
        // and would throw if they were still unset.
        DaggerChangePasswordComponent.factory().create(apiComponent, this).inject(this)

        setupUi()
        setupObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // True is returned for every item, so any menu click counts as handled, even when it is
        // not the up button.
        return true
    }
}
