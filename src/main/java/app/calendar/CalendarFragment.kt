/*
 * Binds a month picker to a CalendarViewModel scoped to this screen and writes the finished range
 * into a CalendarRootViewModel scoped to the activity, which outlives the screen. Each tap updates
 * the local selection, pushes the range up and redraws the header. While the screen's view model
 * is not yet initialized, it first takes over the range the activity already holds, so reopening
 * the picker shows the last choice.
 */
package app.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.CalendarPickerBinding
import app.time.TimeFormatter
import viewmodel.CalendarRootViewModel
import viewmodel.CalendarViewModelFactory
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Picks the days of the violations report: a month at a time, the first tap the start day and the
 * second the end day. The range goes to the report, which takes it over when the user goes back.
 */
class CalendarFragment : Fragment() {

    private var _binding: CalendarPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel: CalendarViewModel by viewModels { CalendarViewModelFactory() }
    private val rootViewModel: CalendarRootViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion throws if the fragment is inflated without a container.
        _binding = CalendarPickerBinding.inflate(inflater, container!!, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.picker.setOnDayClickListener { day, position ->
            viewModel.onDaySelected(day, position)
            // Called after every tap, but the range is handed on only when both ends are set.
            passRange()
        }
        binding.previousButton.setOnClickListener { viewModel.goToPreviousMonth() }
        binding.nextButton.setOnClickListener { viewModel.goToNextMonth() }
        viewModel.daysLiveData.observe(viewLifecycleOwner) { days ->
            binding.picker.setDays(days, viewModel.selectedMonthRows)
        }
        viewModel.selectedDate.observe(viewLifecycleOwner) { header ->
            binding.monthText.text = header.selectedDate
            binding.previousButton.isEnabled = header.canGoPrevious
            binding.nextButton.isEnabled = header.canGoNext
        }
        // Seeds the picker only while its view model is not initialized, so a selection it already
        // holds, for example after rotation, is not overwritten.
        if (!viewModel.isInitialized) {
            val from = rootViewModel.fromDate.value
            val to = rootViewModel.toDate.value
            if (from != null && to != null) viewModel.setSelectedRange(from to to)
        }
        showRange()
    }

    /** Hands the picked days to the report as UTC days: from the start of the first to the end of the last. */
    private fun passRange() {
        val (start, end) = viewModel.getSelectedRange()
        if (start != null && end != null) {
            // The end is the last whole second of the end day: D at 00:00:00 UTC plus 86,400,000
            // ms minus 1,000 ms gives D at 23:59:59 UTC. With only one end picked, the report
            // keeps its previous range.
            rootViewModel.setSelectedRange(utcDay(start), utcDay(end) + TimeUnit.DAYS.toMillis(1) - 1000)
        }
        showRange()
    }

    private fun showRange() {
        val (start, end) = viewModel.getSelectedRange()
        binding.headerText.text = if (start != null && end != null) {
            // The UTC day starts are formatted in UTC, so the header shows the picked calendar
            // days whatever the device time zone.
            TimeFormatter.formatDate(utcDay(start), "UTC") + " – " + TimeFormatter.formatDate(utcDay(end), "UTC")
        } else ""
    }

    /** The start of the same calendar day in UTC. */
    private fun utcDay(date: Date): Long {
        // Reads year, month and day in the device zone and rebuilds them at UTC midnight, with
        // clear() dropping the time of day. For example, 23:30 on day D in a UTC+2 zone (21:30
        // UTC) still yields D at 00:00 UTC.
        val local = Calendar.getInstance().apply { time = date }
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(local[Calendar.YEAR], local[Calendar.MONTH], local[Calendar.DAY_OF_MONTH])
        }.timeInMillis
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept while the fragment stays on the back
        // stack.
        _binding = null
    }
}
