/*
 * Shows the selected period and driver count from the activity-scoped CalendarRootViewModel in a
 * dropdown form, and sends taps to the calendar or driver-selector destinations. The binding
 * exists only between onCreateView and onDestroyView. Observers use viewLifecycleOwner, so they
 * stop before the binding is cleared. Both date fields open the same calendar destination.
 */
package com.cyvavan.app.ui.violation.ui.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.cyvavan.app.R
import app.databinding.DropdownFormBinding
import navigation.navigate
import app.time.TimeFormatter
import app.time.hideEndIcons
import viewmodel.CalendarRootViewModel

class CompanyViolationFragment : Fragment() {

    private var _binding: DropdownFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by activityViewModels<CalendarRootViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment is created without a parent container.
        _binding = DropdownFormBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            hideEndIcons(firstLayout, thirdLayout, secondLayout)
        }

        setupClickListeners()
        initObservers()
    }

    private fun initObservers() {
        viewModel.fromDate.observe(viewLifecycleOwner) { timestamp ->
            binding.firstDropdown.setText(TimeFormatter.formatDate(timestamp!!, "UTC"))
        }

        viewModel.toDate.observe(viewLifecycleOwner) { timestamp ->
            binding.thirdDropdown.setText(TimeFormatter.formatDate(timestamp!!, "UTC"))
        }

        viewModel.driversCount.observe(viewLifecycleOwner) { count ->
            binding.footerText.text = requireActivity().getString(R.string.selected_drivers_count, count ?: 0)
        }
    }

    private fun setupClickListeners() {
        binding.firstDropdown.setOnClickListener {
            navigate(this, R.id.calendarFragmentCn)
        }

        binding.thirdDropdown.setOnClickListener {
            navigate(this, R.id.calendarFragmentCn)
        }

        binding.secondDropdown.setOnClickListener {
            navigate(this, R.id.driverSelector)
        }
    }
}
