/*
 * Shows the profile menu screen as a list of destinations and opens the matching activity when one
 * is tapped. onCreate builds the Dagger component from this activity and the app's user
 * preferences component, and injects the view model, adapter and item decoration before setupUi
 * and setupObservers read those lateinit fields. The view model's state LiveData switches the
 * screen between the progress bar and the list fed to the adapter. Its action LiveData carries one
 * destination per tap, and actionDestination turns that into an activity launch.
 */
package com.cyvavan.app.features.myprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import ui.setTitleText
import app.databinding.CoordinatorProgressRecyclerSecondBinding
import util.setProgressColor
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.snack
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.changepassword.ChangePasswordActivity
import com.cyvavan.app.features.companydetails.CompanyDetailsActivity
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import com.cyvavan.app.features.myprofile.dependency.DaggerMyProfileComponent
import com.cyvavan.app.features.myprofile.list.MyProfileAdapter
import com.cyvavan.app.features.myprofile.model.MyProfileDestination
import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity
import javax.inject.Inject

class MyProfileActivity : BaseActivity<CoordinatorProgressRecyclerSecondBinding>() {

    @Inject
    internal lateinit var viewModel: MyProfileViewModel

    @Inject
    internal lateinit var adapter: MyProfileAdapter

    @Inject
    internal lateinit var itemDecorationManager: ItemDecorationManager

    companion object {
        fun open(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MyProfileActivity::class.java
                )
            )
        }
    }

    override fun getViewBinding() = CoordinatorProgressRecyclerSecondBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run after super.onCreate and before setupUi and setupObservers; reading any
        // injected lateinit field earlier throws UninitializedPropertyAccessException.
        DaggerMyProfileComponent.factory().create(
            activity = this,
            userPreferencesComponent = App.instance.userPreferencesComponent
        ).inject(this@MyProfileActivity)

        setupUi()
        setupObservers()
    }

    /**
     * Returns true for every item, so any menu selection counts as consumed, but only the home
     * (Up) button closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    private fun setupObservers() {
        // Observing with this activity as owner delivers states only while it is started and drops
        // the observer when it is destroyed.
        viewModel.state.observe(this) { state ->
            when (state) {
                is MyProfileViewModel.State.Loading -> renderLoading()
                is MyProfileViewModel.State.Data -> renderData(state)
            }
        }

        viewModel.action.observe(this) {
            // Navigation runs only when both the event and its contentIfNotHandled value are
            // non-null; otherwise the chain stops and nothing opens.
            it?.contentIfNotHandled?.let {
                actionDestination(it)
            }
        }
    }

    private fun actionDestination(destination: MyProfileDestination) {
        // Each destination maps to exactly one activity, so adding a MyProfileDestination value
        // needs a branch here and in MyProfileViewModel.buildState.
        when (destination) {
            MyProfileDestination.COMPANY_DETAILS -> CompanyDetailsActivity.open(this)
            MyProfileDestination.PROFILE_DETAILS -> ProfileDetailsActivity.open(this)
            MyProfileDestination.CHANGE_PASSWORD -> ChangePasswordActivity.open(this)
            MyProfileDestination.DELETE_ACCOUNT -> DeleteAccountActivity.open(this)
        }
    }

    private fun setupUi() {
        supportActionBar?.setTitleText(getString(R.string.my_profile))

        binding.progressBar.setProgressColor(this, R.color.progressBarColor)
        binding.recyclerView.adapter = adapter
        // The decoration is added once per onCreate; calling setupUi again would stack a second
        // copy.
        binding.recyclerView.addItemDecoration(itemDecorationManager)
    }

    private fun renderLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Each Data state replaces the adapter's whole item list rather than patching it.
     */
    private fun renderData(state: MyProfileViewModel.State.Data) = with(binding) {
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        adapter.setItems(state.items)

        // A snackbar appears only when a failure is present, contentIfNotHandled yields it and it
        // has a non-null message.
        state.failure?.contentIfNotHandled?.message?.let { message ->
            binding.content.snack(message)
        }
    }
}
