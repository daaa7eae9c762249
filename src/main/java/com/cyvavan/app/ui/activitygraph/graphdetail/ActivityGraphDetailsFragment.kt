/*
 * Shows one day's activity chart in a zoomable view, with a legend grid under it and an optional
 * demo-data banner. The chart model comes from the navigation args. Styles, time zone and the list
 * of days come from an ActivityGraphViewModel scoped to the grandparent fragment, so this screen
 * shares that state with the screen that hosts it. onViewCreated runs the setup in a fixed order:
 * the preferences and the adapter must exist before the banner and the legend observer use them.
 * LegendViewModel builds the legend items and the FilterAdapter shows them, and a click on a
 * violation opens its detail dialog.
 */
package com.cyvavan.app.ui.activitygraph.graphdetail

import adapter.AdapterItem
import navigation.navigateSafely
import user.prefs.UserPreferences
import legend.ActivityGraphDetailsArgs
import legend.LegendViewModel
import viewmodel.ActivityGraphViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.App
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.ui.download.CardAttachActivity
import adapters.FilterAdapter
import app.time.TimeFormatter
import app.databinding.ChartScreenBinding
import java.util.concurrent.TimeUnit

class ActivityGraphDetailsFragment : Fragment() {

    private var _binding: ChartScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped two fragments up, so the instance is shared with the grandparent;
     * requireParentFragment throws IllegalStateException if the fragment is not nested that deep.
     */
    private val viewModel: ActivityGraphViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })

    private lateinit var userPreferences: UserPreferences

    private val chartViewModel: LegendViewModel by viewModels()
    private val args: ActivityGraphDetailsArgs by navArgs()

    private lateinit var adapter: FilterAdapter<AdapterItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChartScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before updateDemoBanner, which reads it.
        userPreferences = App.instance.userPreferencesComponent.userPreferences()

        setupToolbar()
        updateDemoBanner()
        setupGraph()
        setupRecycler()
        setupViewModel()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The group start is in seconds and the formatter takes milliseconds, so 90 becomes 90000.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = TimeFormatter.format(
            TimeUnit.SECONDS.toMillis(args.activity.group.start),
            viewModel.timeZone
        )
    }

    private fun setupGraph() {
        // A null is only reported, and the chart is still drawn with null styles.
        if (viewModel.styles == null) {
            ErrorReporter.reportErrorMessage("Null styles while showing graph details")
        }
        binding.chartView.apply {
            setIsZoomable(true)
            activitiesModel = args.activity
            styles = viewModel.styles
            invalidate()
        }
    }

    private fun setupRecycler() {
        val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = spanSizeLookup

        adapter = FilterAdapter()
        binding.seriesListView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@ActivityGraphDetailsFragment.adapter
        }
    }

    private fun setupViewModel() {
        chartViewModel.itemClick = this::navigateToViolationDetail
        // This first build can come before setupObservers registers; the legend LiveData hands its
        // latest value to the observer when it subscribes.
        chartViewModel.buildChartLegend(args.activity, viewModel.styles, viewModel.timeZone)
        // The days are loaded again after a saved comment: the legend shows the day as it now stands.
        viewModel.updates.observe(viewLifecycleOwner) {
            // Days are matched by date; if no day matches, the legend keeps its last items.
            viewModel.items.firstOrNull { it.first.date == args.activity.date }?.let {
                chartViewModel.buildChartLegend(it.first, viewModel.styles, viewModel.timeZone)
            }
        }
    }

    private fun setupObservers() {
        chartViewModel.chartLegend.observe(viewLifecycleOwner) { items ->
            adapter.update(items)
        }
    }

    private fun updateDemoBanner() {
        val isPrivate = userPreferences.getUserType() == UserPreferences.AccountType.PRIVATE
        val isDemo = userPreferences.getOnboardingState() == "ONBOARDING_DEMO_DATA"
        // The banner shows only when both checks hold; in every other case the whole included
        // header is hidden.
        if (isDemo && isPrivate) {
            val title = getString(R.string.onboarding_detail_format_title)
            val subtitle = getString(R.string.onboarding_detail_format_subtitle)
            val buttonText = getString(R.string.onboarding_detail_button)
            binding.includedStats.apply {
                container.setBackgroundResource(R.drawable._selector_layout_stroke_button)
                btnHeaderAction.visibility = View.VISIBLE
                titleView.text = title
                subtitleView.text = subtitle
                btnHeaderAction.text = buttonText
                btnHeaderAction.setOnClickListener { startCardAttach(it) }
                root.visibility = View.VISIBLE
            }
        } else {
            binding.includedStats.root.visibility = View.GONE
        }
    }

    private fun startCardAttach(view: View) {
        // If the fragment is detached, context is null and nothing is started.
        context?.startActivity(Intent(context, CardAttachActivity::class.java))
    }

    private fun navigateToViolationDetail(item: Violation) {
        navigateSafely(
            ViolationDetailDirections.toViolationDetail(item)
        )
    }

    // The legend's colour panels take one column, every other item spans the full row.
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            // This reads the lateinit adapter, so it only works once setupRecycler has run, which
            // is before the grid lays out.
            override fun getSpanSize(position: Int): Int {
                // The grid has 2 spans, so two colour panels share a row and anything else
                // takes the whole row.
                return if (adapter.getItemViewType(position) == R.layout.colored_title) 1 else 2
            }
        }
}
