/*
 * Shows a fixed demo version of the company dashboard. Each time the view is created, it fills one
 * RecyclerView adapter with placeholder items: a welcome banner, zero-count due-object pie charts,
 * report rows, a risk-score card, violation graphs and a trailing gap item. The banner's connect
 * button and the floating add button share one listener that opens CardAttachActivity. Each value
 * the risk-score item's header subject emits is observed on the main thread and shows the driver
 * risk score help dialog. That subscription lives in one composite, which is cleared together with
 * the binding when the view is destroyed.
 */
package com.cyvavan.app.features.dashboard.demo.company.ui

import io.reactivex.disposables.CompositeDisposable
import extensions.addTo
import schedulers.UiSchedulers
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerFabBinding
import app.time.dpToPx
import items.DemoBannerItem
import app.ui.items.DueObjectsPieItem
import app.ui.items.EmptyItem
import items.GapDecorationItem
import app.ui.items.ReportItem
import items.RiskScoreItem
import app.ui.items.SpacerItem
import app.ui.items.ViolationGraphsItem
import app.ui.items.ViolationPieChartItem
import adapter.AdapterItem
import adapters.FilterAdapter
import user.prefs.UserPreferences
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.features.dashboard.demo.company.DemoCompanyActivity
import com.cyvavan.app.features.dashboard.real.company.ui.DriverRiskScoreDialog
import com.cyvavan.app.models.dashboard.business.DueObjects
import com.cyvavan.app.models.violation.DriverViolationModel
import com.cyvavan.app.ui.download.CardAttachActivity
import io.reactivex.subjects.PublishSubject

class DemoCompanyDashboardFragment : Fragment() {

    private var _binding: RecyclerFabBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView or after
     * onDestroyView, so use it only while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var userPreferences: UserPreferences
    /**
     * Cleared, not disposed, in onDestroyView, so the same composite can accept new subscriptions
     * when the view is created again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created once per fragment instance and kept past onDestroyView, which is why initDemoItems
     * clears it before adding items.
     */
    private val adapter = FilterAdapter<AdapterItem>()
    /**
     * Handed to all three due-object pie items as their shared subject.
     */
    private val full = PublishSubject.create<DueObjectsPieItem>()
    /**
     * Handed to the risk-score item; initObservers turns every value it emits into the help
     * dialog.
     */
    private val header = PublishSubject.create<RiskScoreItem>()
    private val violationGraph = PublishSubject.create<ViolationPieChartItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the header subscription before the binding is dropped, so no dialog is shown
        // for a destroyed view.
        disposable.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    private fun initViews() = with(binding) {
        recyclerView.run {
            adapter = this@DemoCompanyDashboardFragment.adapter
            layoutManager = LinearLayoutManager(this@DemoCompanyDashboardFragment.context)
        }

        // Same listener as the banner's connect button, so both open CardAttachActivity.
        binding.addButton.setOnClickListener(downloadClickListener)

        initDemoItems()
    }

    private fun initObservers() = with(disposable) {
        // Each emission shows a new DriverRiskScoreDialog in the child fragment manager under the
        // DRIVER_RISK_SCORE_HELP tag; the emitted item itself is ignored.
        header.observeOn(UiSchedulers.mainThread())
            .subscribe { DriverRiskScoreDialog().show(childFragmentManager, DRIVER_RISK_SCORE_HELP) }
            .addTo(this)
    }


    private fun initDemoItems() {
        // Clearing first stops a recreated view from listing the demo items twice, because the
        // adapter outlives the view; the calls below set the on-screen order of the sections.
        adapter.clear()
        addDemoBannerSection()
        addBusinessChartSection()
        addLastUploadSection()
        addRiskScoreSection()
        addCardExpirationSection()
        addDriverViolationSection()
        addGapHolder()
    }

    private fun addDemoBannerSection() {
        // The demo display name is filled into both the welcome title and the welcome text format
        // strings.
        val customerName = requireContext().getString(R.string.company_demo_display_name)
        adapter.add(
            DemoBannerItem(
                title = String.format(getString(R.string.dashboard_client_welcome), customerName),
                text = String.format(getString(R.string.dashboard_client_welcome_text), customerName),
                connectButtonText = getString(R.string.connect),
                hasDemo = true,
                clickListener = downloadClickListener
            )
        )
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initViews and the
     * banner section use it.
     */
    private val downloadClickListener = View.OnClickListener {
        startActivity(Intent(context, CardAttachActivity::class.java))
    }

    private fun addBusinessChartSection() {
        // Each pie item gets a label, the same three categories all with count 0, false and the
        // shared full subject; the three items differ only in their label.
        adapter.add(
            DueObjectsPieItem(
                R.string.due_object_driver, listOf(
                    DueObjects("overdue", 0),
                    DueObjects("dueSoon", 0),
                    DueObjects("recentlyDownloaded", 0)
                ), false, full
            )
        )
        adapter.add(
            DueObjectsPieItem(
                R.string.due_object_vehicle, listOf(
                    DueObjects("overdue", 0),
                    DueObjects("dueSoon", 0),
                    DueObjects("recentlyDownloaded", 0)
                ), false, full
            )
        )
        adapter.add(
            DueObjectsPieItem(
                R.string.due_object_download_history, listOf(
                    DueObjects("overdue", 0),
                    DueObjects("dueSoon", 0),
                    DueObjects("recentlyDownloaded", 0)
                ), false, full
            )
        )
    }

    private fun addLastUploadSection() {
        // In each report section, the report row follows a leading item: a spacer here, the
        // risk-score card or an empty item in the next two sections.
        adapter.add(SpacerItem())
        adapter.add(ReportItem(ReportItem.ReportKind.UPLOAD))
    }

    private fun addRiskScoreSection() {
        adapter.add(RiskScoreItem(header))
        adapter.add(ReportItem(ReportItem.ReportKind.VIOLATION))
    }

    private fun addCardExpirationSection() {
        adapter.add(EmptyItem())
        adapter.add(ReportItem(ReportItem.ReportKind.EXPIRATION))
    }

    private fun addDriverViolationSection() {
        val violations = mutableListOf<DriverViolationModel>()
        // Builds fourteen placeholder violation models, each constructed with null, for the graphs
        // item.
        for (i in 0 until 14) {
            violations.add(DriverViolationModel(null))
        }

        // enables or disables swiping of the activity's view pager
        val allowSwipeToNext: (Boolean) -> Unit = { allow ->
            val cardPagerBinding =
                (requireActivity() as DemoCompanyActivity).binding
            cardPagerBinding.viewPager.isUserInputEnabled = allow
        }

        // allowSwipeToNext casts the host to DemoCompanyActivity. This fragment must be hosted
        // there, or the cast throws when the item calls the lambda.
        adapter.add(ViolationGraphsItem(violations, violationGraph, allowSwipeToNext))
    }

    /**
     * Recomputes DECOR_GAP_HEIGHT (80) through dpToPx on every read of gapHeight instead of
     * storing a pixel value.
     */
    private val gapListener = object : GapDecorationItem.GapListener {
        override val gapHeight: Int
            get() = DECOR_GAP_HEIGHT.dpToPx
    }

    private fun addGapHolder() {
        // Added last by initDemoItems, so the gap item always ends the list.
        adapter.add(GapDecorationItem(gapListener))
    }

    companion object {
        private const val DRIVER_RISK_SCORE_HELP = "DRIVER_RISK_SCORE_HELP_DIALOG"
        private const val DECOR_GAP_HEIGHT = 80
    }

}
