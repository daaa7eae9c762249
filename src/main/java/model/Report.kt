/*
 * Loads due reports from BusinessService, keeps the latest response per type in a process-wide
 * map, and builds the report screen's rows from that map. ReportRepository is also the
 * ViewModelProvider.Factory, giving each ReportViewModel itself and the screen's argument bundle.
 * getItems only reads the map, so load must have succeeded for that type first or no rows appear.
 */
package model

import adapter.AdapterItem
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgs
import app.ui.items.ColoredTitleItem
import app.ui.items.SearchResultItem
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.api.BusinessService
import com.cyvavan.app.models.report.GenericReportResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import user.prefs.UserPreferences

/** reportType: the rows to list, one status (overdue, dueSoon, recentlyDownloaded) or "all". */
class ReportArgs(val reportType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ReportArgs(bundle.getString("reportType") ?: ALL)

        const val ALL = "all"
    }
}

/**
 * Loads the due reports (drivers, vehicles, calibration, downloadHistory) and keeps the last one of
 * each type for the report screen, whose view models it creates with that screen's extras.
 */
class ReportRepository(
    private val service: BusinessService,
    private val userPreferences: UserPreferences,
) : ViewModelProvider.Factory {

    fun load(type: String): Single<GenericReportResponse> =
        service.report(type, userPreferences.getApiKey()).firstOrError().doOnSuccess { reports[type] = it }

    fun report(type: String): GenericReportResponse? = reports[type]

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        ReportViewModel(this, extras[DEFAULT_ARGS_KEY] ?: Bundle()) as T

    companion object {
        /**
         * Kept in the companion, so every repository instance shares it and it outlives each
         * screen.
         */
        private val reports = mutableMapOf<String, GenericReportResponse>()
    }
}

/**
 * The report screen: its title, its rows by status and the row taps.
 */
class ReportViewModel(private val repository: ReportRepository, private val extras: Bundle) : ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * No replay: getReports subscribers see only taps made after they subscribe.
     */
    private val clicks = PublishSubject.create<SearchResultItem>()

    fun getIntentStream(): Observable<Intent> = Observable.just(Intent().putExtras(extras))

    fun setReportType(type: String) {
        // Any type not listed here, such as drivers, gets the driver title.
        _title.value = App.instance.getString(
            when (type) {
                "vehicles" -> R.string.due_object_vehicle
                "downloadHistory" -> R.string.due_object_download_history
                "calibration" -> R.string.report_calibration
                else -> R.string.due_object_driver
            }
        )
    }

    /** A header with the count, then the rows, for each status the report lists. */
    fun getItems(reportType: String): List<AdapterItem> {
        // The report is looked up by the "report_type" extra; the reportType parameter only
        // chooses which statuses to show.
        val report = extras.getString("report_type")?.let { repository.report(it) } ?: return emptyList()
        val sections = listOf(
            Triple("overdue", report.overdue, R.string.report_overdue),
            Triple("dueSoon", report.dueSoon, R.string.report_due_soon),
            Triple("recentlyDownloaded", report.recentlyDownloaded, R.string.report_recently_downloaded),
        ).filter { reportType == ReportArgs.ALL || it.first == reportType }
        // For example, reportType "dueSoon" with three rows gives four items: a header formatted
        // with 3 in the dueSoon colour, then three SearchResultItems. With "all", this happens for
        // all three statuses in fixed order.
        return sections.flatMap { (status, rows, title) ->
            val header = ColoredTitleItem(App.instance.getString(title, rows.size), STATUS_COLORS.getValue(status))
            listOf<AdapterItem>(header) + rows.map { SearchResultItem(it, clicks::onNext) }
        }
    }

    fun getReports(): Observable<SearchResultItem> = clicks

    companion object {
        private val STATUS_COLORS = mapOf("overdue" to "#E53935", "dueSoon" to "#FB8C00", "recentlyDownloaded" to "#43A047")
    }
}
