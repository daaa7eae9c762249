/*
 * Shows a swipe-refreshable list of subscriptions that SubscriptionViewModel supplies. onCreate
 * first injects the adapter and view model through Dagger components built from App-level network
 * and user-preference components, then passes an optional current Subscription from the launching
 * intent to the view model. The view model's state LiveData drives the screen: Loading shows the
 * progress bar, Success hands the items to the list adapter, and Error shows the message and
 * closes the activity. A separate event stream shows a snackbar when the subscription can't be
 * changed.
 */
package com.cyvavan.app.features.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivitySubscriptionBinding
import javax.inject.Inject
import ui.setTitleText
import ui.showToast
import app.time.setProgressColor
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.core.extensions.errorSnack
import com.cyvavan.app.features.subscriptions.api.dependency.DaggerSubscriptionApiComponent
import com.cyvavan.app.features.subscriptions.api.dependency.SubscriptionApiModule
import com.cyvavan.app.features.subscriptions.dependency.DaggerSubscriptionComponent
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter

/**
 * Activity for displaying subscriptions list.
 */
class SubscriptionActivity : BaseActivity<ActivitySubscriptionBinding>() {
  override fun getViewBinding(): ActivitySubscriptionBinding =
    ActivitySubscriptionBinding.inflate(this.layoutInflater)

  @Inject
  lateinit var subscriptionListAdapter: SubscriptionListAdapter

  @Inject
  lateinit var viewModel: SubscriptionViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.setTitleText(getString(R.string.subscription_title))

    // Must run before any use of viewModel or subscriptionListAdapter, since both are lateinit and
    // reading them earlier throws UninitializedPropertyAccessException.
    injectDependencies()

    // If reading the bundle or its parcelable throws, the view model still gets an update, with a
    // null current subscription.
    try {
      updateSubscriptionsFrom(intent.getBundleExtra(SUBSCRIPTION_EXTRA_BUNDLE))
    } catch (e: Throwable) {
      updateSubscriptionsFrom()
    }

    binding.progressBar.setProgressColor(this, R.color.progress_bar_green)

    setupRecyclerView()

    // A pull only asks the view model to refresh; the spinner is stopped later by whichever render
    // method handles the resulting state.
    binding.swipeRefreshLayout.setOnRefreshListener {
      viewModel.refreshSubscriptions()
    }

    viewModel.state.observe(this) { state ->
      when (state) {
        is SubscriptionViewModel.State.Loading -> renderLoadingState()
        is SubscriptionViewModel.State.Success -> renderSuccessState(state)
        is SubscriptionViewModel.State.Error -> renderErrorState(state)
      }
    }

    // Shows the snackbar only when contentIfNotHandled yields non-null content, so a null event or
    // one already consumed shows nothing.
    viewModel.subscriptionCantBeChangedState.observe(this) { event ->
      if (event?.contentIfNotHandled != null) {
        showSubscriptionSnackbar()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  private fun injectDependencies() {
    val subscriptionApiComponent =
        DaggerSubscriptionApiComponent.builder()
            .networkComponent(App.instance.networkComponent)
            .subscriptionApiModule(SubscriptionApiModule())
            .build()
    val userPreferences =
        App.instance.userPreferencesComponent.userPreferences()
    DaggerSubscriptionComponent.factory()
        .create(subscriptionApiComponent, userPreferences, this)
        .inject(this)
  }

  private fun setupRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(this@SubscriptionActivity)
    binding.recyclerView.adapter = subscriptionListAdapter
  }

  private fun renderLoadingState() {
    binding.swipeRefreshLayout.visibility = View.GONE
    // Stops the pull-to-refresh spinner and hides the list while the progress bar takes its place.
    binding.swipeRefreshLayout.isRefreshing = false
    binding.progressBar.visibility = View.VISIBLE
  }

  private fun renderSuccessState(state: SubscriptionViewModel.State.Success) {
    binding.swipeRefreshLayout.visibility = View.VISIBLE
    binding.swipeRefreshLayout.isRefreshing = false
    binding.progressBar.visibility = View.GONE
    subscriptionListAdapter.submitList(state.items)
  }

  private fun renderErrorState(state: SubscriptionViewModel.State.Error) {
    val errorMessage = state.failure.message
    errorMessage?.let {
      showToast(it, Toast.LENGTH_SHORT)
    }
    // The activity closes on every error, even when the failure has no message and no toast is
    // shown.
    finish()
  }

  private fun updateSubscriptionsFrom(bundle: Bundle? = null) {
    // A null bundle or a missing key gives a null currentSub, which is still passed on.
    val currentSub = bundle?.getParcelable<Subscription>(CURRENT_SUBSCRIPTION_EXTRA)
    viewModel.updateSubscription(currentSub)
  }

  private fun showSubscriptionSnackbar() {
    binding.subscriptionContainer.errorSnack(getString(R.string.subscription_cant_be_changed_while_recording))
  }

  companion object {
    private const val CURRENT_SUBSCRIPTION_EXTRA = "current_subscription"
    private const val SUBSCRIPTION_EXTRA_BUNDLE = "subscription_extra_bundle"

    /**
     * Starts the screen with no extras, so onCreate finds no bundle and sends a null subscription
     * to the view model.
     */
    fun open(context: Context) {
      val intent = Intent(context, SubscriptionActivity::class.java)
      context.startActivity(intent)
    }
  }
}
