/*
 * Builds the company dashboard as one RecyclerView list from a single dashboard request, and sends
 * taps on its rows to other screens. Rows don't act on taps themselves: each row gets one of the
 * PublishSubjects, initObservers subscribes to them, and each subscription opens a report, a
 * driver, the risk score help or one day's violations. All Rx work sits in one
 * CompositeDisposable: the load, those subscriptions and the report loads. onDestroyView clears
 * it, and onViewCreated subscribes and loads again for the next view. Driver names taken from the
 * risk scores are reused when a driver screen opens.
 */
package com.cyvavan.app.features.dashboard.real.company.ui

import adapter.AdapterItem
import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerFabBinding
import app.time.ViewModelFactories
import app.ui.items.DriverCardExpirationItem
import app.ui.items.DriverLastUploadItem
import app.ui.items.DriverRatingItem
import app.ui.items.DueObjectsPieItem
import app.ui.items.EmptyItem
import app.ui.items.ErrorItem
import app.ui.items.PaddingItem
import app.ui.items.ReportItem
import app.ui.items.SpacerItem
import app.ui.items.ViolationGraphsItem
import app.ui.items.ViolationPieChartItem
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.api.DashboardService
import com.cyvavan.app.core.extensions.errorSnack
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.dashboard.real.company.CompanyActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.models.dashboard.business.DashboardBusiness
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.reports.ReportActivity
import com.cyvavan.app.ui.violation.ui.company.CompanyViolationActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import items.RiskScoreItem
import java.util.concurrent.TimeUnit

/**
 * The company dashboard (GET api/v1/business/dashboard): due pies of drivers, vehicles and download
 * history (each opens its full report), the latest uploads, the drivers' risk scores, the cards that
 * expire soon and the violations of the last 14 days (a day opens the violations report). The
 * button opens the card download.
 */
class CompanyDashboardFragment : Fragment() {

    private var _binding: RecyclerFabBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so code that may run after the
     * view is gone reads _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * clear() disposes what it holds but keeps the container usable, so the next onViewCreated can
     * add to it again.
     */
    private val disposable = CompositeDisposable()
    private val adapter = FilterAdapter<AdapterItem>()
    /**
     * Created on first use, which is the first load.
     */
    private val service by lazy {
        App.instance.networkComponent.provideCoroutineRetrofit().create(DashboardService::class.java)
    }
    private val reportRepository by lazy { ViewModelFactories.reportRepository() }
    /**
     * Maps a driver id to its name, filled from the risk scores in show; a later load overwrites
     * the names of the same ids and keeps the others.
     */
    private val drivers = mutableMapOf<Long, String>()

    /**
     * Rows push their taps into these subjects. A PublishSubject replays nothing, so only taps
     * made while the subscriptions from initObservers are live are acted on.
     */
    private val full = PublishSubject.create<DueObjectsPieItem>()
    private val header = PublishSubject.create<RiskScoreItem>()
    private val violationGraph = PublishSubject.create<ViolationPieChartItem>()
    private val upload = PublishSubject.create<DriverLastUploadItem>()
    private val rating = PublishSubject.create<DriverRatingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerFabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.addButton.setOnClickListener { startActivity(Intent(context, CardAttachActivity::class.java)) }
        initObservers()
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        _binding = null
    }

    private fun initObservers() {
        // getValue throws for a title id missing from REPORT_TYPES, so each due pie row must use
        // one of its three string ids.
        disposable.add(full.subscribe { openReport(REPORT_TYPES.getValue(it.titleId)) })
        disposable.add(header.subscribe { DriverRiskScoreDialog().show(childFragmentManager, DRIVER_RISK_SCORE_HELP) })
        disposable.add(upload.subscribe { openDriver(it.driverLastUpload.driverId) })
        disposable.add(rating.subscribe { openDriver(it.driverId) })
        // A tapped chart without a day start opens nothing.
        disposable.add(violationGraph.subscribe { item -> item.violationDateMs?.let(::openViolations) })
    }

    private fun load() {
        // The key is read again on every load.
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        // Fetched on the io scheduler and shown on the main thread; a failure replaces the whole
        // list with a single ErrorItem.
        disposable.add(
            service.businessDashboard(apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { adapter.setItems(listOf(ErrorItem(it.getFailure()))) })
        )
    }

    private fun show(dashboard: DashboardBusiness) {
        // The same riskScores list also drives the rating rows below; the names are kept so
        // openDriver can pass one on.
        dashboard.riskScores.forEach { drivers[it.driverId] = it.name }
        // Row order is screen order: three due pies and a spacer; the uploads header with one row
        // per upload; the risk score header; the violation header with one rating row per driver;
        // an empty row; the expiration header with one row per card; then the graphs and a bottom
        // padding.
        val items = mutableListOf<AdapterItem>(
            DueObjectsPieItem(R.string.due_object_driver, dashboard.drivers, true, full),
            DueObjectsPieItem(R.string.due_object_vehicle, dashboard.vehicles, true, full),
            DueObjectsPieItem(R.string.due_object_download_history, dashboard.downloadHistory, true, full),
            SpacerItem(),
            ReportItem(ReportItem.ReportKind.UPLOAD),
        )
        dashboard.lastUploads.mapTo(items) { DriverLastUploadItem(it, upload) }
        items.add(RiskScoreItem(header))
        items.add(ReportItem(ReportItem.ReportKind.VIOLATION))
        dashboard.riskScores.mapTo(items) { DriverRatingItem(it.name, it.driverId, it.rating, it.diff, it.violations, false, rating) }
        items.add(EmptyItem())
        items.add(ReportItem(ReportItem.ReportKind.EXPIRATION))
        dashboard.cardExpirations.mapTo(items) { DriverCardExpirationItem(it) }
        // the graphs scroll sideways inside the pager, which must not take those swipes
        items.add(ViolationGraphsItem(dashboard.violationGraph, violationGraph) { allow ->
            (activity as? CompanyActivity)?.binding?.viewPager?.isUserInputEnabled = allow
        })
        items.add(PaddingItem())
        adapter.setItems(items)
    }

    /** Loads the report first: its screen lists what was loaded. */
    private fun openReport(type: String) {
        // The activity starts only after the load completes. On failure a snackbar shows on the
        // current view, if there is one, and nothing opens.
        disposable.add(
            reportRepository.load(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { startActivity(Intent(context, ReportActivity::class.java).putExtra("report_type", type)) },
                    { _binding?.root?.errorSnack(getString(R.string.unknown_error)) },
                )
        )
    }

    private fun openDriver(driverId: Long) {
        // A driver who has uploads but no risk score entry is opened with an empty name.
        startActivity(
            Intent(context, DriverActivity::class.java)
                .putExtra("driver_id", driverId)
                .putExtra("is_company", true)
                .putExtra("driver", drivers[driverId].orEmpty())
        )
    }

    /** The violations of all drivers on the day tapped (seconds, start of day to its end). */
    private fun openViolations(dayStartMs: Long) {
        // Example: dayStartMs 86_400_000 gives FROM 86_400 and TO 172_799, the last second before
        // the next day starts.
        val from = TimeUnit.MILLISECONDS.toSeconds(dayStartMs)
        startActivity(
            Intent(context, CompanyViolationActivity::class.java)
                .putExtra("ALL_DRIVERS", true)
                .putExtra("FROM", from)
                .putExtra("TO", from + TimeUnit.DAYS.toSeconds(1) - 1)
        )
    }

    companion object {
        private const val DRIVER_RISK_SCORE_HELP = "DRIVER_RISK_SCORE_HELP_DIALOG"
        /**
         * Maps each due pie title to the report type that openReport loads and passes on.
         */
        private val REPORT_TYPES = mapOf(
            R.string.due_object_driver to "drivers",
            R.string.due_object_vehicle to "vehicles",
            R.string.due_object_download_history to "downloadHistory",
        )
    }
}
