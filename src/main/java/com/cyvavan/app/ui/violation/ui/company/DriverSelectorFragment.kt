/*
 * Shows the drivers of the shared report view model as check items and sends every tick straight
 * back to that view model, so this fragment keeps no selection of its own. Each time drivers
 * emits, the whole list is rebuilt, and each item's checked mark comes from the view model's
 * selected driver ids.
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
import app.ui.items.DriverCheckItem
import viewmodel.CalendarRootViewModel

/** Ticks the drivers of the violations report; the report takes them over when the user goes back. */
class DriverSelectorFragment : Fragment() {

    private var _binding: ViolationListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private val viewModel by activityViewModels<CalendarRootViewModel>()
    private val adapter = FilterAdapter<AdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViolationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen has no loading state of its own, so the progress bar of the shared layout
        // stays hidden.
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.drivers.observe(viewLifecycleOwner) { drivers ->
            val selected = viewModel.selectedDriverIds
            adapter.update(drivers.map { driver ->
                DriverCheckItem(driver.name, driver.count, driver.id in selected) { checked -> viewModel.toggleDriver(driver.id, checked) }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to avoid holding views
        // that are gone.
        _binding = null
    }
}
