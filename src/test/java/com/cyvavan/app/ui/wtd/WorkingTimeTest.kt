/*
 * Exercises the driver's working-time tab. The weekly schedule fragment lists weeks; a week row
 * starts the daily schedule activity for a result, with that week as a parcelable extra; a day row
 * starts the day type editor. Results are carried back by hand: the editor's result goes to the
 * daily activity, the daily result goes to the tab's activity, and the tab's view model is then
 * polled for the changed week. Other tests call the view model directly to check how totals carry
 * into another week, how failed loads leave filtering and paging usable, and that working days
 * open no editor.
 */
package com.cyvavan.app.ui.wtd

import adapters.FilterAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.WtdDayItem
import app.ui.items.WtdWeekItem
import app.wtd.schedule.WeekScheduleViewModel
import app.wtd.schedule.WeeklyScheduleFragment
import com.cyvavan.app.R
import com.cyvavan.app.models.wtd.WTDDay
import com.cyvavan.app.models.wtd.WTDWeek
import com.cyvavan.app.ui.TabTest
import com.cyvavan.app.ui.wtd.daily.DailyScheduleActivity
import com.cyvavan.app.ui.wtd.daily.editor.DayTypeEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

class WorkingTimeTest : TabTest() {

    /**
     * Set by openWeek, or directly by a test, before viewModel or weeks is read; both resolve
     * against this fragment on every access.
     */
    private lateinit var tab: WeeklyScheduleFragment
    private val viewModel get() = ViewModelProvider(tab)[WeekScheduleViewModel::class.java]
    private val weeks get() = tab.requireView().find<RecyclerView>(R.id.recycler_view)

    /** Opens the working time tab of the driver and the days of a week (0: the current one). */
    private fun openWeek(position: Int = 0): Pair<Intent, DailyScheduleActivity> {
        signInWithStatus("driver@example.com")
        tab = showTab(WeeklyScheduleFragment(), 1)
        // Weeks load asynchronously, so the test waits for at least one week row before clicking
        // the one at the given position.
        waitUntil { (weeks.adapter as FilterAdapter<*>).items.any { it is WtdWeekItem } }
        weeks.row(position).find<View>(R.id.container).click()
        // The tab starts the daily screen from its host activity, so the request is read from that
        // activity's shadow; the intent is returned because the daily result must later be
        // delivered against it.
        val request = shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent
        request.opens<DailyScheduleActivity>()
        return request to Robolectric.buildActivity(DailyScheduleActivity::class.java, request).setup().get()
    }

    private fun DailyScheduleActivity.days() = find<RecyclerView>(R.id.daily_recycler_view)

    @Test
    fun aWeekOpensItsDays() {
        val (request, daily) = openWeek()
        @Suppress("DEPRECATION")
        val week = request.getParcelableExtra<WTDWeek>("submitted_item")!!
        // The week passed in the extra must equal the view model's first week.
        assertEquals(viewModel.weeks!!.first(), week)
        val shown = (daily.days().adapter as FilterAdapter<*>).items.map { (it as WtdDayItem).getWtdDay() }
        assertEquals(week.days, shown)
        // The last day shown is today's ISO date in UTC, so days are listed up to today at the
        // end.
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), shown.last().localDayId)
    }

    @Test
    fun aHolidayOnAnIdleDayCountsInTheWeek() {
        val (weekRequest, daily) = openWeek()
        val before = viewModel.weeks!!.first().workingTime
        // The last row, which is today's day.
        val today = (daily.days().adapter as FilterAdapter<*>).items.size - 1
        daily.days().row(today).find<View>(R.id.click_target).click()
        val editRequest = shadowOf(daily).nextStartedActivityForResult.intent
        editRequest.opens<DayTypeEditorActivity>()

        val editor = Robolectric.buildActivity(DayTypeEditorActivity::class.java, editRequest).setup().get()
        // The idle radio being checked shows that the editor has loaded the day's current type.
        waitUntil { editor.find<android.widget.RadioButton>(R.id.idleDay).isChecked }
        editor.find<View>(R.id.holiday).click()
        editor.find<View>(R.id.save).click()
        waitUntil { editor.isFinishing }
        val localDayId = LocalDate.now(ZoneOffset.UTC).toString()
        // The backend keys day types by the pair of driver id 1 and the ISO date.
        assertEquals("holiday", synchronized(backend.state) { backend.state.dayTypes[1L to localDayId] })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // Delivers the editor result to the daily activity, then finishes the daily screen and
        // passes its result to the tab's activity against the week request, as a return to the tab
        // would.
        shadowOf(daily).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        daily.finish()
        shadowOf(tab.requireActivity()).receiveResult(weekRequest, Activity.RESULT_OK, shadowOf(daily).resultIntent)
        // Making an idle day a holiday must add 28,800 s (8 hours) to the week's working time.
        waitUntil { viewModel.weeks!!.first().workingTime == before + 28_800 }
        assertEquals("holiday", viewModel.weeks!!.first().days.last().dayTypeId)
    }

    @Test
    fun aRefusedDayTypeChangeIsNotReportedAsSaved() {
        val (_, daily) = openWeek()
        val today = (daily.days().adapter as FilterAdapter<*>).items.size - 1
        daily.days().row(today).find<View>(R.id.click_target).click()
        val editor = Robolectric.buildActivity(DayTypeEditorActivity::class.java, shadowOf(daily).nextStartedActivityForResult.intent).setup().get()
        waitUntil { editor.find<android.widget.RadioButton>(R.id.idleDay).isChecked }
        editor.find<View>(R.id.holiday).click()
        // A bad key makes the save fail. The editor must then show its content again with a toast,
        // stay open, and keep RESULT_CANCELED.
        userPreferences.setString("apiKey", "not-a-key")
        editor.find<View>(R.id.save).click()
        waitUntil { editor.find<View>(R.id.content).visibility == View.VISIBLE && org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertFalse(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
    }

    @Test
    fun aChangeLargerThanALaterWeeksTotalIsAddedToIt() {
        openWeek()
        val weeks = viewModel.weeks!!
        // Worked example: the week at index 1 starts at 1,000 s, and each day of week 0 gains
        // 3,600 s, so updateWeekDays must raise it by 3,600 × days; with seven days that gives
        // 26,200.
        weeks[1].totalLookbehindWorkingTime = 1_000
        val days = weeks[0].days.map { it.copy(workingTime = it.workingTime + 3_600) }
        viewModel.updateWeekDays(days, 0)
        assertEquals(1_000 + 3_600L * days.size, weeks[1].totalLookbehindWorkingTime)
    }

    @Test
    fun aFailedReloadOrPageLeavesTheFilterAndLoadMoreWorking() {
        signInWithStatus("driver@example.com")
        tab = showTab(WeeklyScheduleFragment(), 1)
        waitUntil { viewModel.weeks != null }
        val key = userPreferences.getString("apiKey", "")
        val now = System.currentTimeMillis() / 1000
        // Filters by a range that ends now and starts the given number of weeks back, in seconds;
        // 4 weeks is 2,419,200 s.
        fun filter(weeks: Int) = viewModel.onFilterChanged(Intent().putExtra("start_date", now - weeks * 7 * 86_400L).putExtra("end_date", now))
        // Each load is first made to fail with a bad key and then repeated with the saved key, so
        // a failure must not leave the view model busy or block the next filter or page.
        userPreferences.setString("apiKey", "not-a-key")
        filter(4)
        waitUntil { !viewModel.isBusy }
        userPreferences.setString("apiKey", key)
        filter(12)
        waitUntil { viewModel.weeks?.size == 7 }

        userPreferences.setString("apiKey", "not-a-key")
        // After a failed page, onLoadMore must still fetch more, growing the list beyond the seven
        // weeks from the filter.
        tab.onLoadMore()
        waitUntil { !viewModel.isBusy }
        userPreferences.setString("apiKey", key)
        tab.onLoadMore()
        waitUntil { viewModel.weeks!!.size > 7 }
    }

    @Test
    fun aWorkingDayKeepsItsType() {
        // Uses week 1, which must contain a working day; clicking such a day must start no editor.
        val (_, daily) = openWeek(1)
        val days = (daily.days().adapter as FilterAdapter<*>).items.map { (it as WtdDayItem).getWtdDay() }
        val working = days.indexOfFirst { it.dayTypeId == "workingDay" }
        daily.days().row(working).find<View>(R.id.click_target).click()
        assertNull(shadowOf(daily).nextStartedActivityForResult)
    }
}
