/*
 * Shows the profile details list. onCreate builds an API dependency component from the app-wide
 * network and user-preference components, then feeds it into the screen component that injects the
 * view model, adapter and decoration. The view model's state LiveData switches the screen between
 * a loading spinner and the populated list. A separate one-shot event announces saved changes with
 * a snackbar.
 */
package com.cyvavan.app.features.profiledetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CoordinatorProgressRecyclerAltBinding
import app.time.DependencyContainer
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.profiledetails.ProfileDetailsViewModel.State
import com.cyvavan.app.features.profiledetails.api.dependency.DaggerProfileDetailsApiComponent
import com.cyvavan.app.features.profiledetails.dependency.DaggerProfileDetailsComponent
import com.cyvavan.app.features.profiledetails.list.ProfileDetailsAdapter
import ui.setTitleText
import javax.inject.Inject

class ProfileDetailsActivity: BaseActivity<CoordinatorProgressRecyclerAltBinding>() {

    override fun getViewBinding(): CoordinatorProgressRecyclerAltBinding =
        CoordinatorProgressRecyclerAltBinding.inflate(layoutInflater)

    @Inject
    internal lateinit var viewModel: ProfileDetailsViewModel

    @Inject
    internal lateinit var adapter: ProfileDetailsAdapter

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    companion object {
        /**
         * Starts the screen with an explicit intent that carries no extras.
         */
        fun open(context: Context) = context.startActivity(Intent(context, ProfileDetailsActivity::class.java))
    }

    private fun actionChangesSaved() {
        binding.content.snack(getString(R.string.snack_changes_saved))
    }

    private fun renderLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun renderData(data: State.Data) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        adapter.items = data.items
        // getContentIfNotHandled consumes the event, so a failure message is shown only once, even
        // when the same Data state is delivered again.
        data.failure?.getContentIfNotHandled()?.message?.let { binding.content.snack(it) }
    }
    
    private fun setupObservers() {
        viewModel.state.observe(this) {
            when (it) {
                is State.Loading -> renderLoading()
                is State.Data -> renderData(it)
            }
        }

        viewModel.changesSaved.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { actionChangesSaved() }
        }
    }
    
    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.list_item_profile_details_header_title))
        binding.content.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background))

        binding.recyclerView.adapter = adapter
        // The decoration is added here once, and calling setupUi a second time would stack another
        // copy on the list.
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val commonDeps = DaggerProfileDetailsApiComponent
            .factory()
            .create(App.instance.networkComponent, App.instance.userPreferencesComponent.userPreferences())

        // Injection must run before setupUi and setupObservers, because both read lateinit fields
        // that would throw if they were still unset.
        DaggerProfileDetailsComponent
            .factory()
            .create(commonDeps, this, DependencyContainer.ProfileDetailsDependencies.getLanguages())
            .inject(this)

        setupUi()
        setupObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so all menu selections count as consumed, and only Up
        // closes the screen.
        return true
    }
}
