/*
 * Shows and edits a company's details in a list screen. On creation it builds the API component
 * from the app's network component and user preferences. It passes that component, the countries
 * and the supported languages into the feature component, which injects the adapter, item
 * decoration and view model. It then wires the list and observes two view model streams. State
 * switches between a progress bar and the filled list, and changesSave shows a confirmation
 * snackbar. Failures carried in the data state appear as a snackbar with their message.
 */
package com.cyvavan.app.features.companydetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.companydetails.api.dependecy.DaggerCompanyDetailsApiComponent
import com.cyvavan.app.features.companydetails.dependency.DaggerCompanyDetailsComponent
import com.cyvavan.app.features.companydetails.list.CompanyDetailsAdapter
import ui.setTitleText
import app.databinding.CoordinatorProgressRecyclerAltBinding
import app.time.DependencyContainer
import util.supportedLanguages
import javax.inject.Inject

class CompanyDetailsActivity : BaseActivity<CoordinatorProgressRecyclerAltBinding>() {

    companion object {
        /**
         * Starts the screen with an intent that carries no extras.
         */
        fun open(context: Context) {
            context.startActivity(
                Intent(context, CompanyDetailsActivity::class.java)
            )
        }
    }

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    @Inject
    internal lateinit var adapter: CompanyDetailsAdapter

    @Inject
    internal lateinit var viewModel: CompanyDetailsViewModel

    override fun getViewBinding(): CoordinatorProgressRecyclerAltBinding {
        return CoordinatorProgressRecyclerAltBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val networkComponent = App.instance.networkComponent
        val userPreferencesComponent = App.instance.userPreferencesComponent

        // Injection has to finish before setupUi and setupObservers, because both read the
        // lateinit fields, which throw if read while unset.
        DaggerCompanyDetailsApiComponent.factory()
            .create(networkComponent, userPreferencesComponent.userPreferences())
            .let { apiComponent ->
                DaggerCompanyDetailsComponent.factory()
                    .create(
                        apiComponent,
                        this,
                        DependencyContainer.ProfileDetailsDependencies.getCountries(),
                        supportedLanguages().toTypedArray()
                    )
            }.inject(this)

        setupUi()
        setupObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, but only the home button closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.company_details))

        binding.content.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    private fun setupObservers() {
        viewModel.state.observe(this) {
            when (it) {
                is CompanyDetailsViewModel.State.Loading -> renderLoading()
                is CompanyDetailsViewModel.State.Data -> renderData(it)
            }
        }
        // A snackbar appears only when getContentIfNotHandled returns content; a null event or
        // null content shows nothing.
        viewModel.changesSave.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                actionChangesSaved()
            }
        }
    }

    private fun renderLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun renderData(state: CompanyDetailsViewModel.State.Data) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        adapter.setItems(state.items)

        // The failure is read through getContentIfNotHandled and shown only if both its content
        // and its message are non-null. The list is updated even when a failure is present.
        state.failure?.getContentIfNotHandled()?.message?.let {
            binding.content.snack(it)
        }
    }

    private fun actionChangesSaved() {
        binding.content.snack(getString(R.string.changes_saved))
    }
}
