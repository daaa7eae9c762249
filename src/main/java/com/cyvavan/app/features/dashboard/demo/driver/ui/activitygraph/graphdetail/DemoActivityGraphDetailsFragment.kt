/*
 * Draws one demo day. The day arrives through the navigation arguments, the activity styles are
 * parsed again from the demo fixture JSON, and both go straight to the chart view, which is then
 * invalidated to redraw. The legend is built by the view model and pushed into a two-column
 * FilterAdapter through LiveData observed with the view's lifecycle. The stats block is always
 * hidden here.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail

import adapter.AdapterItem
import adapters.FilterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ChartScreenBinding
import com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.root.DemoActivityGraphRootFragment
import com.cyvavan.app.models.activitygraph.activity.ActivitiesModel
import com.google.gson.Gson
import fixtures.DemoFixtures

/** One sample day of the demo: its chart and the legend of its activities and violations. */
class DemoActivityGraphDetailsFragment : Fragment() {

    private var _binding: ChartScreenBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView; this getter throws if used
     * outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel: DemoActivityGraphDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChartScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val day = DemoActivityGraphDetailsFragmentArgs.fromBundle(requireArguments()).activityData
        // The !! fails at once if the fixture JSON has no styles.
        val styles = Gson().fromJson(DemoFixtures.activitiesJson(), ActivitiesModel::class.java).styles!!
        binding.includedStats.root.visibility = View.GONE
        binding.chartView.apply {
            activitiesModel = day
            this.styles = styles
            invalidate()
        }
        val adapter = FilterAdapter<AdapterItem>()
        binding.seriesListView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.seriesListView.adapter = adapter
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and its
        // adapter is dropped.
        viewModel.chartLegend.observe(viewLifecycleOwner) { adapter.update(it) }
        // Rebuilt on every view creation, with the root screen's zone, so legend times match the
        // list.
        viewModel.buildChartLegend(day, styles, DemoActivityGraphRootFragment.TIME_ZONE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment itself lives on,
        // e.g. on the back stack.
        _binding = null
    }
}
