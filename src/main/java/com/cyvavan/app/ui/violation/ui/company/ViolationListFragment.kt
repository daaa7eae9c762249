/*
 * Binds the report's shared view model to a list. Each emission of violations replaces the items,
 * and an empty emission adds the empty state. A non-null failure clears the list and shows the
 * error. The loading flag swaps the progress bar with the list. The data lives in the view model
 * that the fragment shares through its activity.
 */
package com.cyvavan.app.ui.violation.ui.company

import adapter.AdapterItem
import adapters.FilterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ViolationListBinding
import app.ui.items.ReportViolationItem
import com.cyvavan.app.App
import viewmodel.CalendarRootViewModel

/** The violations of the report, newest first, under its filter form. */
class ViolationListFragment : Fragment() {

    private var _binding: ViolationListBinding? = null
    private val binding get() = _binding!!
    private val viewModel by activityViewModels<CalendarRootViewModel>()
    private val adapter = FilterAdapter<AdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViolationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Read once when the view is created and handed to every item, so a time zone changed
        // later shows only after the view is recreated.
        val timeZone = App.instance.userPreferencesComponent.userPreferences().getString("time_zone", "")
        viewModel.violations.observe(viewLifecycleOwner) { violations ->
            adapter.update(violations.map { ReportViolationItem(it, timeZone) })
            // Runs after update, so the empty state follows the list that has just been emptied.
            if (violations.isEmpty()) adapter.showEmpty()
        }
        viewModel.failure.observe(viewLifecycleOwner) { failure ->
            if (failure != null) {
                // Clearing first keeps earlier violations from staying on screen next to the
                // error.
                adapter.clear()
                adapter.showError(failure)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // The two visibilities are always set opposite, so the progress bar and the list never
            // show together.
            binding.recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
