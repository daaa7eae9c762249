/*
 * Parses the demo fixture for each new view, turns each day into an ActivityItem whose click opens
 * that day's details, and shows the details in a child fragment container above the list. A
 * back-stack listener keeps the back callback and the container's visibility in step with the
 * child back stack. Back therefore pops the open details first and reaches the activity only when
 * none are left.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.root

import adapter.AdapterItem
import adapters.FilterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DemoActivityGraphRootBinding
import app.ui.items.ActivityItem
import com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail.DemoActivityGraphDetailsFragment
import com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail.DemoActivityGraphDetailsFragmentArgs
import com.cyvavan.app.models.activitygraph.activity.ActivitiesModel
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.google.gson.Gson
import fixtures.DemoFixtures

/**
 * The demo activity graphs: the sample days as a list; a day's chart opens its details on top of
 * the list, and back closes them again.
 */
class DemoActivityGraphRootFragment : Fragment() {

    private var _binding: DemoActivityGraphRootBinding? = null
    private val binding get() = _binding!!

    /**
     * Created disabled; it takes back presses only while a detail sits on the child back stack,
     * otherwise back goes to the other handlers.
     */
    private val closeDetails = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DemoActivityGraphRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = Gson().fromJson(DemoFixtures.activitiesJson(), ActivitiesModel::class.java)
        val adapter = FilterAdapter<AdapterItem>()
        binding.demoGraphList.layoutManager = LinearLayoutManager(requireContext())
        binding.demoGraphList.adapter = adapter
        // The two trailing empty lambdas make the item's other callbacks do nothing; only the
        // click opens details.
        adapter.addAll(model.data.map { day ->
            ActivityItem(day, model.styles, TIME_ZONE, false, false, ::showDetails, {}, {})
        })

        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again for
        // the next one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeDetails)
        childFragmentManager.addOnBackStackChangedListener {
            // E.g. with one detail open the count is 1, so the callback is on and the container
            // shown; after a pop the count is 0 and both are off.
            closeDetails.isEnabled = childFragmentManager.backStackEntryCount > 0
            // Uses _binding?. because the listener can still fire after onDestroyView has cleared
            // the binding.
            _binding?.demoGraphDetails?.isVisible = closeDetails.isEnabled
        }
    }

    /**
     * Each call adds one back-stack entry, so back undoes opens one at a time.
     */
    private fun showDetails(day: ActivityData) {
        childFragmentManager.beginTransaction()
            .replace(binding.demoGraphDetails.id, DemoActivityGraphDetailsFragment().apply {
                arguments = DemoActivityGraphDetailsFragmentArgs(day).toBundle()
            })
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shared with the details fragment, so both screens show times in the same zone.
     */
    companion object {
        /** The sample days are dated in UTC. */
        const val TIME_ZONE = "UTC"
    }
}
