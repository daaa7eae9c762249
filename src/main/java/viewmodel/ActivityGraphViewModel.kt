/*
 * Loads one driver's activity days for a date range from ActivityDataService, page by page, and
 * publishes them as items, each paired with an expanded flag. state moves from Loading to Content
 * or Error, and updates fires whenever items is replaced. load runs at creation and on every
 * setDate, and it cancels the job still running, so only the latest range's results reach items.
 * Expanded flags are carried across reloads by the day's date.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.time.DateRangeDefaults
import app.time.formatDate
import com.cyvavan.app.AnalyticsManager
import com.cyvavan.app.App
import com.cyvavan.app.api.ActivityDataService
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.models.activitygraph.Styles
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.models.activitygraph.activity.ActivityRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The days of activity of one driver (the "driver_id" argument of the activities tab) in the chosen
 * date range, newest first, each with whether its violations are shown expanded.
 */
class ActivityGraphViewModel(savedState: SavedStateHandle) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Content : State()
        data class Error(val failure: Failure) : State()
    }

    /**
     * Falls back to 0 when the saved state has no "driver_id".
     */
    private val driverId: Long = savedState["driver_id"] ?: 0L
    private val userPreferences = App.instance.userPreferencesComponent.userPreferences()
    private val service: ActivityDataService =
        App.instance.networkComponent.provideCoroutineRetrofit().create(ActivityDataService::class.java)

    var startDate: Long = DateRangeDefaults.startDate()
        private set
    var endDate: Long = DateRangeDefaults.endDate()
        private set

    /**
     * Read from the preferences on every access, so a changed time-zone setting shows at the next
     * read.
     */
    val timeZone: String get() = userPreferences.getString("time_zone", "")
    /**
     * Keeps the styles of the last page that carried any. A reload whose pages have none keeps the
     * earlier styles.
     */
    var styles: Styles? = null
        private set
    var items: List<Pair<ActivityData, Boolean>> = emptyList()
        private set

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState
    private val mutableUpdates = MutableLiveData<Unit>()
    /** Emits whenever [items] changed. */
    val updates: LiveData<Unit> = mutableUpdates

    /**
     * The running load. It is replaced by each load call after the old one is cancelled.
     */
    private var loading: Job? = null

    /**
     * Fetching starts as soon as the view model exists, using the default date range.
     */
    init {
        load()
    }

    /** Shows the days from [start] to [end] (seconds). */
    fun setDate(start: Long, end: Long) {
        startDate = start
        endDate = end
        load()
    }

    fun setExpanded(position: Int, isExpanded: Boolean) {
        // Builds a new list rather than changing the old one. A position outside the list changes
        // nothing, but updates still fires.
        items = items.mapIndexed { index, item -> if (index == position) item.first to isExpanded else item }
        mutableUpdates.value = Unit
    }

    /** Loads the range again, e.g. after a violation comment was saved. */
    fun load() {
        // Cancelling stops a slower request for an older range from overwriting the new range's
        // items.
        loading?.cancel()
        mutableState.value = State.Loading
        AnalyticsManager.trackEvent(
            AnalyticsManager.AnalyticsEvent.ActivitiesViewEvent(
                AnalyticsManager.AnalyticsEvent.ActivitiesViewEvent.ViewMode.DAY, formatDate(startDate), formatDate(endDate)
            )
        )
        // days is local to this job, so a cancelled job's partial pages never reach items.
        loading = viewModelScope.launch {
            val days = mutableListOf<ActivityData>()
            try {
                // Paging stops when the server reports no more data or returns an empty page, so a
                // hasMore flag that stays true cannot loop forever.
                do {
                    // The offset is the number of days already fetched. The first page asks from
                    // 0; the second asks from 31 if the first page brought 31 days.
                    val page = service.getActivityListAsync(
                        ActivityRequest(startDate, endDate, days.size, PAGE_SIZE), driverId, userPreferences.getApiKey()
                    ).await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
                    // A page without data ends the load with that page's failure, and the days
                    // fetched so far are dropped.
                    val body = page.data ?: return@launch fail(page.failure!!)
                    styles = body.styles ?: styles
                    days += body.data
                } while (body.hasMore && body.data.isNotEmpty())
            } catch (e: Exception) {
                // Cancellation is rethrown, so a job replaced by a newer load ends without showing
                // an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                return@launch fail(e.getFailure())
            }
            // Collects the dates that were expanded before the reload. A day still in the new
            // range keeps its flag; new days start collapsed.
            val expanded = items.filter { it.second }.map { it.first.date }.toSet()
            items = days.map { it to (it.date in expanded) }
            mutableState.value = State.Content
            mutableUpdates.value = Unit
        }
    }

    /**
     * Clears items without emitting on updates. Observers learn of the error from state.
     */
    private fun fail(failure: Failure) {
        items = emptyList()
        mutableState.value = State.Error(failure)
    }

    companion object {
        /**
         * Days asked for per request.
         */
        private const val PAGE_SIZE = 31
    }
}
