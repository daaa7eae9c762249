/*
 * Holds the violations report's filter and fetches the report from BusinessService. filter is what
 * the report shows, and loaded is the filter last fetched. pendingRange and pendingDriverIds
 * collect the calendar and driver choices until refreshFilters merges them into filter. The load
 * calls set the key and the filter, then fetch. refreshData fetches only when filter differs from
 * loaded. Callers pass seconds; the filter and the date LiveData hold milliseconds, and requests
 * send seconds again.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarViewModel
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.api.BusinessService
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.violation.ViolationDriver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The violations report: the violations of the chosen drivers between two days, the drivers one
 * may choose from, and the choice being made on the calendar and driver screens, which the report
 * takes over when [refreshFilters] is called. Dates are milliseconds, read as UTC days.
 */
class CalendarRootViewModel : ViewModel() {

    private val service: BusinessService =
        App.instance.networkComponent.provideCoroutineRetrofit().create(BusinessService::class.java)
    /**
     * Empty until a load call sets it. Every request refreshData makes sends this key.
     */
    private var apiKey = ""

    private val mutableFromDate = MutableLiveData<Long?>()
    val fromDate: LiveData<Long?> = mutableFromDate
    private val mutableToDate = MutableLiveData<Long?>()
    val toDate: LiveData<Long?> = mutableToDate
    private val mutableDriversCount = MutableLiveData<Int?>()
    val driversCount: LiveData<Int?> = mutableDriversCount

    private val mutableDrivers = MutableLiveData<List<ViolationDriver>>(emptyList())
    /** The drivers one may choose, with their number of violations in the range. */
    val drivers: LiveData<List<ViolationDriver>> = mutableDrivers
    private val mutableViolations = MutableLiveData<List<Violation>>()
    val violations: LiveData<List<Violation>> = mutableViolations
    private val mutableFailure = MutableLiveData<Failure?>()
    val failure: LiveData<Failure?> = mutableFailure
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    /** The filter of the report shown: the range and the drivers (null: all drivers). */
    private data class Filter(val from: Long, val to: Long, val driverIds: Set<Long>?)

    /**
     * filter is what should be shown, while loaded is what was last requested. They differ until
     * refreshData runs.
     */
    private var filter: Filter? = null
    private var loaded: Filter? = null
    private var pendingRange: Pair<Long, Long>? = null
    private var pendingDriverIds: Set<Long>? = null
    private var job: Job? = null

    /**
     * Becomes true once a fetch has started and turns false again when that fetch fails.
     */
    fun isDataLoaded() = loaded != null

    /** The report's own screen is the start of its navigation graph. */
    fun isRootDestination(destinationId: Int) = destinationId == R.id.menuCalendarTransitionFragment

    fun setTitle(title: String) {
        mutableTitle.value = title
    }

    fun setLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
    }

    /** [from] and [to] in seconds, as the screens' FROM/TO extras carry them. */
    fun loadAllDriversViolations(apiKey: String, from: Long, to: Long) = start(apiKey, from, to, null)

    fun loadDriverViolations(apiKey: String, from: Long, to: Long, driverId: Long) = start(apiKey, from, to, setOf(driverId))

    private fun start(apiKey: String, from: Long, to: Long, driverIds: Set<Long>?) {
        this.apiKey = apiKey
        // Seconds become milliseconds, so 1_700_000_000 becomes 1_700_000_000_000.
        apply(Filter(TimeUnit.SECONDS.toMillis(from), TimeUnit.SECONDS.toMillis(to), driverIds))
        refreshData()
    }

    /** The range picked on the calendar, taken over by the next [refreshFilters]. */
    fun setSelectedRange(from: Long, to: Long) {
        pendingRange = from to to
    }

    /** The drivers ticked on the driver screen; null when no choice is being made. */
    val selectedDriverIds: Set<Long> get() = pendingDriverIds ?: filter?.driverIds ?: mutableDrivers.value.orEmpty().map { it.id }.toSet()

    fun toggleDriver(id: Long, selected: Boolean) {
        // Starts from selectedDriverIds, so the first toggle copies the filter's drivers, or every
        // listed driver when the filter means all, before adding or removing the id.
        pendingDriverIds = if (selected) selectedDriverIds + id else selectedDriverIds - id
    }

    /** Starts the driver choice again from the drivers of the report shown. */
    fun resetSelection() {
        // With the pending choice cleared, selectedDriverIds falls back to the filter's drivers or
        // all listed drivers.
        pendingDriverIds = null
    }

    /** Takes over the range and drivers chosen since the last call. */
    fun refreshFilters() {
        // Before any load call there is no filter, and the pending choices are kept for later.
        val current = filter ?: return
        val range = pendingRange
        // An empty choice counts as no choice, so the current drivers stay.
        val ids = pendingDriverIds?.takeIf { it.isNotEmpty() }
        // Ticking every listed driver turns into null, meaning all drivers, so the all-drivers
        // request is used. With three drivers listed, ticking 3 gives null and ticking 2 keeps
        // those two ids.
        val allIds = mutableDrivers.value.orEmpty().map { it.id }.toSet()
        apply(
            Filter(
                range?.first ?: current.from,
                range?.second ?: current.to,
                if (ids == null) current.driverIds else ids.takeIf { it != allIds }
            )
        )
        // The pending choices are cleared only after they were applied.
        pendingRange = null
        pendingDriverIds = null
    }

    /** Loads the report again when its filter changed since it was loaded. */
    fun refreshData() {
        val current = filter ?: return
        // Filter is a data class, so an equal range and an equal id set skip the request.
        if (current == loaded) return
        // loaded is set before the request, so a second call while loading does nothing.
        loaded = current
        // The older job's results would otherwise overwrite those of this filter.
        job?.cancel()
        mutableLoading.value = true
        mutableFailure.value = null
        job = viewModelScope.launch {
            try {
                val startDate = TimeUnit.MILLISECONDS.toSeconds(current.from)
                val endDate = TimeUnit.MILLISECONDS.toSeconds(current.to)
                // the drivers' counts follow the range
                mutableDrivers.value = service.violationReportAll(apiKey, "1", startDate, endDate, "0").drivers
                // The driver count is taken from the fresh list only when the report covers all
                // drivers.
                if (current.driverIds == null) mutableDriversCount.value = mutableDrivers.value.orEmpty().size
                val all = mutableListOf<Violation>()
                // The offset is the number of violations already fetched, sent as text. Paging
                // stops on hasMore false or an empty page.
                do {
                    val page = if (current.driverIds == null) {
                        service.violationReportAll(apiKey, PAGE_SIZE, startDate, endDate, all.size.toString())
                    } else {
                        service.violationReportIds(apiKey, PAGE_SIZE, startDate, endDate, all.size.toString(), current.driverIds.toTypedArray())
                    }
                    all += page.data
                } while (page.hasMore && page.data.isNotEmpty())
                // Violations are published only once every page has arrived.
                mutableViolations.value = all
            } catch (e: Exception) {
                // A job cancelled by a newer one leaves the loading flag and failure to that newer
                // job.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Clearing loaded lets the next refreshData retry the same filter.
                loaded = null
                mutableFailure.value = e.getFailure()
            }
            mutableLoading.value = false
        }
    }

    /**
     * Publishes the dates and the driver count. The count is the number of chosen drivers, or the
     * number of listed drivers when all are meant.
     */
    private fun apply(newFilter: Filter) {
        filter = newFilter
        mutableFromDate.value = newFilter.from
        mutableToDate.value = newFilter.to
        mutableDriversCount.value = newFilter.driverIds?.size ?: mutableDrivers.value.orEmpty().size
    }

    companion object {
        /**
         * Violations per page, sent as a string.
         */
        private const val PAGE_SIZE = "50"
    }
}

/** Makes the violations report's view models: the report itself and its calendar. */
class CalendarViewModelFactory : ViewModelProvider.Factory {
    /**
     * Any class other than CalendarViewModel gets a new CalendarRootViewModel. The cast is
     * unchecked, so asking for another class fails only at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CalendarViewModel::class.java -> CalendarViewModel()
        else -> CalendarRootViewModel()
    } as T
}
