/*
 * Holds paging and filter state for a driver's weekly working-time schedule and turns fetched
 * weeks into WtdWeekItem rows. setDateRange clears the cached list and paging offset. refreshWeeks
 * then fetches a page of seven weeks, or re-emits the cache if one exists, and loadWeeks appends
 * further pages; both advance the offset while the DAO reports more. Subjects carry UI events:
 * filter intents become date ranges, activity results are filtered, and every item gets the shared
 * week subject. updateWeekDays edits one cached week and carries its lookbehind total change to
 * the later weeks.
 */
package app.wtd.schedule

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.data.DirectiveDao
import app.time.clampToInt
import app.time.defaultTime
import app.time.toEndOfDay
import app.time.toStartOfDay
import app.ui.isResultOk
import app.ui.items.WtdWeekItem
import com.cyvavan.app.models.wtd.WTDDay
import com.cyvavan.app.models.wtd.WTDWeek
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class WeekScheduleViewModel(
    private val directiveDao: DirectiveDao,
    private val timeZone: String
) : ViewModel() {
    var driverId: Long = 0
    var scrollPosition: Int = 0
    var isBusy = false
        private set

    var weeks: MutableList<WTDWeek>? = null
    private var offset = 0

    /**
     * Divisor for average working time, replaced by the third value of each fetched result.
     */
    private var lookbehindWeeks = 17

    var startDate = defaultTime(true)
        private set
    var endDate = defaultTime(false)
        private set

    var hasMore = true
        private set

    /**
     * Each filter intent maps to a (start, end) pair, and missing extras fall back to
     * defaultTime(true) and defaultTime(false).
     */
    fun observeDateRange(): Observable<Pair<Long, Long>> {
        return filterSubject.map {
            it.getLongExtra("start_date", defaultTime(true)) to
                    it.getLongExtra("end_date", defaultTime(false))
        }
    }

    fun onFilterChanged(filterResult: Intent) {
        filterSubject.onNext(filterResult)
    }

    /**
     * Compares with ==, so it returns the index of the first equal week, or -1 when nothing
     * matches or no weeks are cached.
     */
    fun indexOfWeek(weeklyScheduleWeekHolder: WtdWeekItem): Int {
        weeks?.apply {
            forEachIndexed { index, wtdWeek ->
                if (weeklyScheduleWeekHolder.wtdWeek == wtdWeek) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Drops cached weeks and resets paging, so the next refreshWeeks queries the new range from
     * offset 0.
     */
    fun setDateRange(start: Long, end: Long) {
        startDate = start
        endDate = end

        weeks = null
        isBusy = false
        hasMore = true
        offset = 0
    }

    fun observeResults(): Observable<Triple<Int, Int, Intent?>> {
        // only successful results for request code 23 pass
        return resultSubject.filter {
            it.first == 23 && it.second.isResultOk
        }
    }

    fun postResult(results: Triple<Int, Int, Intent?>) {
        resultSubject.onNext(results)
    }

    /**
     * position must be a valid index into weeks, and the call does nothing when no weeks are
     * cached.
     */
    fun updateWeekDays(days: List<WTDDay>, position: Int) {
        val weeks = weeks ?: return
        weeks[position].days = days

        val oldTotal = weeks[position].totalLookbehindWorkingTime
        val oldWorkingTime = weeks[position].workingTime
        val newWorkingTime = days.fold(0L) { acc, day -> acc + day.workingTime }

        weeks[position].workingTime = newWorkingTime
        // Example: total 100, old time 10 and new time 15 give a total of 105 and an average of
        // 105 / lookbehindWeeks.
        weeks[position].totalLookbehindWorkingTime = weeks[position].totalLookbehindWorkingTime - oldWorkingTime + newWorkingTime
        weeks[position].averageWorkingTime = weeks[position].totalLookbehindWorkingTime / lookbehindWeeks

        // carry the change of the lookbehind total over to the following weeks
        val diff = weeks[position].totalLookbehindWorkingTime - oldTotal
        // Example: diff 5 adds 5 to each later week's total and recomputes its average.
        for (j in position + 1 until weeks.size) {
            if (weeks[j].totalLookbehindWorkingTime >= diff) {
                weeks[j].totalLookbehindWorkingTime += diff
            } else {
                // When the total is smaller than diff, diff goes through clampToInt before it is
                // added.
                weeks[j].totalLookbehindWorkingTime = diff.clampToInt() + weeks[j].totalLookbehindWorkingTime
            }
            weeks[j].averageWorkingTime = weeks[j].totalLookbehindWorkingTime / lookbehindWeeks
        }
    }

    fun observeWeekHolders(): Observable<WtdWeekItem> = weekSubject

    fun refreshWeeks(key: String): Observable<List<WtdWeekItem>> {
        // Cached weeks are re-emitted without a query, and loadingSubject is not touched on this
        // path.
        if (weeks != null) {
            isBusy = true
            return Observable.just(weeks!!)
                .doOnNext { isBusy = false }
                .doOnError { isBusy = false }
                .map { it.map { week -> WtdWeekItem(week, weekSubject) } }
                .map { it.toMutableList() }
        }

        isBusy = true
        loadingSubject.onNext(true)

        val start = startDate
        val end = endDate
        val userTimeZone = TimeZone.getTimeZone(timeZone)

        // getOffset takes milliseconds, so the seconds value is scaled up and the offset is
        // converted back to seconds before it shifts the day bounds.
        val startOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(start * 1000).toLong())
        val endOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(end * 1000).toLong())

        // Requests 7 weeks at the current offset; the result holds the weeks, a more-available
        // flag and the lookbehind count.
        return directiveDao.fetchWeeks(driverId, key, start.toStartOfDay() - startOffset, end.toEndOfDay() - endOffset, offset, 7)
            .doOnNext {
                lookbehindWeeks = it.third

                isBusy = false
                weeks = it.first
                hasMore = it.second
                // offset advances only while more pages exist, so the last page is not skipped
                // past.
                if (hasMore) offset += 7

                loadingSubject.onNext(false)
            }
            .doOnError {
                isBusy = false
                loadingSubject.onNext(false)
            }
            .map { it.first }
            .map { items -> items.map { WtdWeekItem(it, weekSubject) } }
            .map { it.toMutableList() }
    }

    private val filterSubject = PublishSubject.create<Intent>()
    /**
     * A BehaviorSubject replays the latest loading state to new subscribers.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val weekSubject = PublishSubject.create<WtdWeekItem>()
    private val resultSubject = PublishSubject.create<Triple<Int, Int, Intent?>>()

    fun loading(): Observable<Boolean> = loadingSubject

    /**
     * Appends the next page to the cache and emits the whole accumulated list, not only the new
     * page; loadingSubject is not updated here.
     */
    fun loadWeeks(key: String): Observable<List<WtdWeekItem>> {
        isBusy = true
        val start = startDate
        val end = endDate
        val userTimeZone = TimeZone.getTimeZone(timeZone)

        val startOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(start * 1000).toLong())
        val endOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(end * 1000).toLong())

        return directiveDao.fetchWeeks(driverId, key, start.toStartOfDay() - startOffset, end.toEndOfDay() - endOffset, offset, 7)
            .doOnNext {
                lookbehindWeeks = it.third
                if (weeks != null) {
                    weeks!!.addAll(it.first)
                } else {
                    weeks = it.first
                }
                hasMore = it.second
                if (hasMore) offset += 7
                isBusy = false
            }
            .doOnError { isBusy = false }
            .map { weeks!! }
            .map { items -> items.map { WtdWeekItem(it, weekSubject) } }
            .map { it.toMutableList() }
    }
}
