/*
 * Shows a date-filterable list of activity graph rows, using a view model it shares with its
 * grandparent fragment. Two LiveData streams drive the screen. A signal on `updates` rebuilds the
 * adapter rows from `viewModel.items`, and `state` switches between the progress bar, the list and
 * an error row. Tapping the header opens a date filter screen for a result, and the returned range
 * is passed to `viewModel.setDate`. Row callbacks either navigate to a detail screen or write the
 * expanded flag back to the view model, and a demo onboarding card can be placed above the rows.
 */
package com.cyvavan.app.ui.activitygraph.graphlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvavan.app.App
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.R
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.filter.filterable.FilterableActivity
import app.databinding.ProgressListBinding
import app.time.DateRangeDefaults
import kotlinx.coroutines.launch
import adapters.FilterAdapter
import app.ui.items.ActivityItem
import listitems.OnboardingItem
import adapter.AdapterItem
import user.prefs.UserPreferences
import extensions.ActionBarUtils
import navigation.navigate
import viewmodel.ActivityGraphViewModel

class ActivityGraphListFragment : Fragment() {

    // Shares the view model of the grandparent fragment.
    private val viewModel: ActivityGraphViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    /**
     * Held by the fragment rather than the view, so the same adapter and its rows are attached
     * again in `setupList` after the view is recreated.
     */
    private val adapter = FilterAdapter<AdapterItem>()

    private var binding: ProgressListBinding? = null
    /**
     * Throws NullPointerException outside the window from `onCreateView` to `onDestroyView`,
     * because `onDestroyView` sets `binding` back to null.
     */
    private val activeBinding: ProgressListBinding get() = binding!!
    /**
     * Assigned in `onViewCreated`, and `buildOnboardingCard` throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private lateinit var userPreferences: UserPreferences

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressListBinding.inflate(layoutInflater, container, false)
        val view = activeBinding.root

        // Keeps the container's layout animations inside the container instead of also animating
        // its ancestors' layout changes.
        activeBinding.containerLayout.layoutTransition.apply { setAnimateParentHierarchy(false) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observers are registered, because every update they handle reads it
        // through `buildOnboardingCard`.
        userPreferences = App.instance.userPreferencesComponent.userPreferences()

        setupList()
        setupObservers()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored, so the current date range stays as it is.
        if (data != null && ActionBarUtils.isResultOk(resultCode)) {
            when (requestCode) {
                // 777 is the request code used by the header click listener. A missing extra falls
                // back to the `DateRangeDefaults` bound.
                777 -> viewModel.setDate(
                    data.getLongExtra(
                        "start_date",
                        DateRangeDefaults.startDate()
                    ), data.getLongExtra("end_date", DateRangeDefaults.endDate())
                )
            }
        }
    }

    private fun setupList() {
        activeBinding.includedHeader.primaryTextView.text = getString(R.string.no_daily_graph_data)
        activeBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        activeBinding.recyclerView.adapter = adapter
    }

    private fun setupObservers() {
        // Both observers are tied to the view lifecycle, so they stop receiving updates at
        // `onDestroyView` and are registered again with the new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updates.observe(viewLifecycleOwner, CallbackObserver(ActivityListUpdater(this@ActivityGraphListFragment)))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.observe(viewLifecycleOwner, CallbackObserver(StateHandler()))
        }

        activeBinding.includedHeader.root.setOnClickListener {
            val start = viewModel.startDate
            val end = viewModel.endDate
            // The current range is passed as extras so the filter screen opens with it
            // preselected.
            startActivityForResult(
                Intent(context, FilterableActivity::class.java).apply {
                    putExtra("filter_type", "date")
                    putExtra("start_date", start)
                    putExtra("end_date", end)
                },
                777
            )
            // Passing zero for both animations shows the filter screen without a transition.
            activity?.overridePendingTransition(0, 0)
        }
    }

    private fun updateAdapterError(failure: Failure) {
        // The old rows are cleared first so they don't stay on screen next to the error.
        adapter.clear()
        adapter.showError(failure)
    }

    /**
     * The `Unit` payload is only a signal. The rows come from `viewModel.items`, whose pairs hold
     * an activity and its expanded flag.
     */
    private inner class ActivityListUpdater(
        private val fragment: ActivityGraphListFragment
    ) : (Unit) -> Unit {
        override fun invoke(update: Unit) {
            val items = viewModel.items

            // Example: three items while the onboarding card applies gives four rows. The card is
            // row 0, and the expand handlers get indices 0 to 2, which are view model positions,
            // not adapter positions.
            if (items.isNotEmpty()) {
                adapter.items = ArrayList<AdapterItem>().apply {
                    buildOnboardingCard()?.let { add(it) }

                    items.forEachIndexed { index, item ->
                        add(
                            ActivityItem(
                                activity = item.first,
                                styles = viewModel.styles,
                                timeZone = viewModel.timeZone,
                                expanded = item.second,
                                showViolationEditIcon = true,
                                onChartClick = ActivityDataClickHandler(fragment),
                                onExpandClick = CheckedChangeHandler(fragment, index),
                                onViolationClick = ViolationClickHandler(fragment),
                            )
                        )
                    }
                }
            } else {
                // With no items, the list holds only the onboarding card or nothing at all, and
                // the adapter is notified explicitly.
                adapter.clear()
                buildOnboardingCard()?.let { adapter.add(it) }
                adapter.notifyDataChanged()
            }
        }
    }

    private fun buildOnboardingCard(): OnboardingItem? {
        // The card is built only when both checks pass. Otherwise null is returned, and callers
        // add nothing.
        val isPrivateAccount = userPreferences.getUserType() == UserPreferences.AccountType.PRIVATE
        return if (userPreferences.getOnboardingState() == "ONBOARDING_DEMO_DATA" && isPrivateAccount
        ) OnboardingItem(
            title = getString(R.string.onboarding_activity_demo_title),
            description = getString(R.string.onboarding_activity_demo_description),
            buttonText = getString(R.string.onboarding_activity_demo_button),
            showCard = true,
            drawable = R.drawable.ic_tacho_scanning,
            showButton = true,
            onClick = { context?.startActivity(Intent(context, CardAttachActivity::class.java)) }
        ) else null
    }

    private class ViolationClickHandler(
        private val fragment: ActivityGraphListFragment
    ) : (Violation) -> Unit {
        /**
         * Opens the violation detail screen for the tapped violation through the generated
         * directions.
         */
        override fun invoke(violation: Violation) {
            val directions =
                ActivityGraphDirections.toViolationDetail(violation)
            navigate(fragment, directions)
        }
    }

    private class ActivityDataClickHandler(
        private val fragment: ActivityGraphListFragment
    ) : (ActivityData) -> Unit {
        /**
         * Opens the activity detail screen for the tapped chart's data.
         */
        override fun invoke(activityData: ActivityData) {
            val activityDetailDirections =
                ActivityGraphDirections.toActivityDetail(activityData)
            navigate(fragment, activityDetailDirections)
        }
    }

    /**
     * Saves the expanded flag in the view model, so rebuilt rows take it from the view model's
     * items.
     */
    private inner class CheckedChangeHandler(
        private val fragment: ActivityGraphListFragment,
        private val position: Int
    ) : (Boolean) -> Unit {
        override fun invoke(isExpanded: Boolean) {
            // `position` is fixed when the row is built, so it stays valid only until the next
            // rebuild in `ActivityListUpdater`.
            fragment.viewModel.setExpanded(position, isExpanded)
        }
    }

    /**
     * Adapts a plain function to a LiveData `Observer`.
     */
    private class CallbackObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Equality follows the wrapped function, so two observers that wrap the same handler
         * instance compare equal.
         */
        override fun equals(other: Any?) =
            other is CallbackObserver<*> && function == other.function

        override fun hashCode() = function.hashCode()
    }

    private fun showErrorState(failure: Failure) {
        activeBinding.progressBar.visibility = View.GONE
        // In the error state the list stays visible, because the error is shown as an adapter row.
        activeBinding.recyclerView.visibility = View.VISIBLE
        updateAdapterError(failure)
    }

    private fun showLoadingState() {
        activeBinding.recyclerView.visibility = View.GONE
        activeBinding.progressBar.visibility = View.VISIBLE
    }

    private fun showContentState() {
        activeBinding.progressBar.visibility = View.GONE
        activeBinding.recyclerView.visibility = View.VISIBLE
    }

    private inner class StateHandler : (ActivityGraphViewModel.State) -> Unit {
        override fun invoke(state: ActivityGraphViewModel.State) {
            when (state) {
                ActivityGraphViewModel.State.Loading -> showLoadingState()
                ActivityGraphViewModel.State.Content -> showContentState()
                is ActivityGraphViewModel.State.Error -> {
                    // The failure is reported only when it carries a message, but the error state
                    // is shown either way.
                    state.failure.message?.let { errorMessage -> ErrorReporter.reportErrorMessage("Error while fetching activity graphs: $errorMessage") }
                    showErrorState(state.failure)
                }
                else -> Unit
            }
        }
    }
}
