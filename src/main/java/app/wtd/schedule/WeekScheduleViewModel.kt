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
import X7.a_2
import X7.b_2
import com.cyvavan.app.models.wtd.WTDDay
import com.cyvavan.app.models.wtd.WTDWeek
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import z7.h_2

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

    private var lookbehindWeeks = 17

    var startDate = defaultTime(true)
        private set
    var endDate = defaultTime(false)
        private set

    var hasMore = true
        private set

    fun observeDateRange(): h_2<Pair<Long, Long>> {
        return filterSubject.C {
            it.getLongExtra("start_date", defaultTime(true)) to
                    it.getLongExtra("end_date", defaultTime(false))
        }
    }

    fun onFilterChanged(filterResult: Intent) {
        filterSubject.f(filterResult)
    }

    /**
     * Matches by equality; returns -1 when weeks are not loaded or no week matches.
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
     * Clears the cached weeks and paging so the next refreshWeeks fetches from offset 0 with the
     * new range.
     */
    fun setDateRange(start: Long, end: Long) {
        startDate = start
        endDate = end

        weeks = null
        isBusy = false
        hasMore = true
        offset = 0
    }

    fun observeResults(): h_2<Triple<Int, Int, Intent?>> {
        // only successful results for request code 23 pass
        return resultSubject.r {
            it.first == 23 && it.second.isResultOk
        }
    }

    fun postResult(results: Triple<Int, Int, Intent?>) {
        resultSubject.f(results)
    }

    fun updateWeekDays(days: List<WTDDay>, position: Int) {
        // Does nothing before the first load; position must index an existing week.
        val weeks = weeks ?: return
        weeks[position].days = days

        val oldTotal = weeks[position].totalLookbehindWorkingTime
        val oldWorkingTime = weeks[position].workingTime
        val newWorkingTime = days.fold(0L) { acc, day -> acc + day.workingTime }

        weeks[position].workingTime = newWorkingTime
        // Swap this week's old time for the new sum so the running total matches the new days.
        weeks[position].totalLookbehindWorkingTime = weeks[position].totalLookbehindWorkingTime - oldWorkingTime + newWorkingTime
        // Integer division drops the remainder: a total of 690 over 17 lookbehind weeks averages
        // 40.
        weeks[position].averageWorkingTime = weeks[position].totalLookbehindWorkingTime / lookbehindWeeks

        // carry the change of the lookbehind total over to the following weeks
        val diff = weeks[position].totalLookbehindWorkingTime - oldTotal
        for (j in position + 1 until weeks.size) {
            if (weeks[j].totalLookbehindWorkingTime >= diff) {
                weeks[j].totalLookbehindWorkingTime += diff
            } else {
                weeks[j].totalLookbehindWorkingTime = diff.clampToInt() + weeks[j].totalLookbehindWorkingTime
            }
            weeks[j].averageWorkingTime = weeks[j].totalLookbehindWorkingTime / lookbehindWeeks
        }
    }

    fun observeWeekHolders(): h_2<WtdWeekItem> = weekSubject

    fun refreshWeeks(key: String): h_2<List<WtdWeekItem>> {
        // With weeks already cached, they are re-emitted without a fetch and offset stays where it
        // is.
        if (weeks != null) {
            isBusy = true
            return h_2.B(weeks!!)
                .o { isBusy = false }
                .m { isBusy = false }
                .C { it.map { week -> WtdWeekItem(week, weekSubject) } }
                .C { it.toMutableList() }
        }

        isBusy = true
        loadingSubject.f(true)

        val start = startDate
        val end = endDate
        val userTimeZone = TimeZone.getTimeZone(timeZone)

        // getOffset takes milliseconds, hence start * 1000; the result is converted back to
        // seconds. For a zone at UTC+2 this gives 7200, moving the start bound 7200 seconds
        // earlier.
        val startOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(start * 1000).toLong())
        val endOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(end * 1000).toLong())

        return directiveDao.fetchWeeks(driverId, key, start.toStartOfDay() - startOffset, end.toEndOfDay() - endOffset, offset, 7)
            .o {
                // Divisor for every average in updateWeekDays; a zero here would make those
                // divisions throw ArithmeticException.
                lookbehindWeeks = it.third

                isBusy = false
                weeks = it.first
                hasMore = it.second
                // Offset moves by the page size of 7 only while more pages remain.
                if (hasMore) offset += 7

                loadingSubject.f(false)
            }
            .m {
                isBusy = false
                loadingSubject.f(false)
            }
            .C { it.first }
            .C { items -> items.map { WtdWeekItem(it, weekSubject) } }
            .C { it.toMutableList() }
    }

    private val filterSubject = b_2.V<Intent>()
    private val loadingSubject = a_2.V<Boolean>()
    private val weekSubject = b_2.V<WtdWeekItem>()
    private val resultSubject = b_2.V<Triple<Int, Int, Intent?>>()

    fun loading(): h_2<Boolean> = loadingSubject

    fun loadWeeks(key: String): h_2<List<WtdWeekItem>> {
        isBusy = true
        val start = startDate
        val end = endDate
        val userTimeZone = TimeZone.getTimeZone(timeZone)

        val startOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(start * 1000).toLong())
        val endOffset = TimeUnit.MILLISECONDS.toSeconds(userTimeZone.getOffset(end * 1000).toLong())

        return directiveDao.fetchWeeks(driverId, key, start.toStartOfDay() - startOffset, end.toEndOfDay() - endOffset, offset, 7)
            .o {
                lookbehindWeeks = it.third
                // Appends the new page to the cached list so earlier weeks keep their positions.
                if (weeks != null) {
                    weeks!!.addAll(it.first)
                } else {
                    weeks = it.first
                }
                hasMore = it.second
                if (hasMore) offset += 7
                isBusy = false
            }
            .m { isBusy = false }
            .C { weeks }
            .C { items -> items.map { WtdWeekItem(it, weekSubject) } }
            .C { it.toMutableList() }
    }
}
