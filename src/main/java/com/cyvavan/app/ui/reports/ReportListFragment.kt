/*
 * Shows the report items selected by the navigation argument's reportType and opens a vehicle or
 * driver screen for each report the shared ReportViewModel emits. The view binding lives only from
 * onCreateView to onDestroyView. The adapter and the disposables belong to the fragment instance.
 * Items are reloaded on every view creation, and the report stream is subscribed on each start.
 * The enter transition waits until the list's parent is about to draw.
 */
package com.cyvavan.app.ui.reports

import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.ui.vehicles.VehicleProfileActivity
import databinding.FragmentReportListBinding
import adapter.AdapterItem
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import model.ReportArgs
import model.ReportViewModel

class ReportListFragment : Fragment() {

    private var binding: FragmentReportListBinding? = null
    /**
     * Throws if called outside the onCreateView to onDestroyView window, because binding is null
     * there.
     */
    private fun getBinding() = binding!!

    private val args: ReportArgs by navArgs()
    private val viewModel: ReportViewModel by activityViewModels()
    /**
     * Lazy and fragment-scoped, so one adapter survives view recreation and is attached to each
     * new RecyclerView.
     */
    private val adapter by lazy { FilterAdapter<AdapterItem>() }
    private val disposables = CompositeDisposable()

    private fun setupList() {
        getBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReportListFragment.adapter
            // Items are replaced on every view creation, so coming back from the back stack
            // reloads the list for args.reportType.
            this@ReportListFragment.adapter.setItems(viewModel.getItems(args.reportType))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Vehicle and calibration reports open the vehicle profile, all others the driver screen
        val disposable = viewModel.getReports()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // contentEquals is an exact, case-sensitive match, so a type of "Vehicle" goes to
                // the driver branch.
                if (it.model.type.contentEquals("vehicle")
                    || it.model.type.contentEquals("calibration")
                ) {
                    val vehicle = Pair(it.model.id, it.model.title)
                    Intent(context, VehicleProfileActivity::class.java).apply {
                        putExtra("vehicle_title", vehicle.second)
                        // The report id is sent under the driver_id key here too, next to the
                        // title as vehicle_title.
                        putExtra("driver_id", vehicle.first)
                    }
                        .let { startActivity(it) }
                } else {
                    val driverID = it.model.id
                    val driverName = it.model.title
                    Intent(context, DriverActivity::class.java).apply {
                        putExtra("driver_id", driverID)
                        putExtra("is_company", true)
                        putExtra("driver", driverName)
                    }
                        .let { startActivity(it) }
                }
            }
        // Subscribed in onStart and handed to disposables.clear() in onStop, so each start adds one
        // subscription.
        addTo(disposable, disposables)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Postponed so the enter transition starts only after the list is set up.
        // OneShotPreDrawListener removes itself after the parent's first pre-draw and then resumes
        // the transition.
        postponeEnterTransition()
        setupList()
        if (view.parent is ViewGroup) {
            val viewGroup: ViewGroup = view.parent as ViewGroup
            OneShotPreDrawListener.add(viewGroup) { startPostponedEnterTransition() }
        }
    }
}
