/*
 * Opens the private and company violation report activities with a driver or all drivers and a
 * range in Unix seconds, then waits for the report view model to finish loading. Its violation
 * hash ids, in order, are compared with those the backend holds for the same drivers and range,
 * newest first. Narrowing goes through the activity's navigation host: one dropdown leads to a
 * driver selector and the other to a calendar. Popping back applies the choice, and the main
 * looper is then idled so the posted reload runs.
 */
package com.cyvavan.app.ui.violation

import adapters.FilterAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarEntity
import app.adapter.DateState
import app.calendar.CalendarFragment
import app.calendar.CalendarViewModel
import app.time.TimeFormatter
import app.ui.items.ReportViolationItem
import com.cyvavan.app.views.calendar.ui.pickers.date.CalendarPicker
import java.time.LocalDate
import java.time.ZoneOffset
import backend.violationsOf
import com.cyvavan.app.R
import com.cyvavan.app.ui.TabTest
import com.cyvavan.app.ui.violation.ui.company.CompanyViolationActivity
import com.cyvavan.app.ui.violation.ui.company.DriverSelectorFragment
import com.cyvavan.app.ui.violation.ui.driver.PrivateViolationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.CalendarRootViewModel
import java.time.Duration

class ViolationReportTest : TabTest() {

    /**
     * Times are Unix seconds, and the default range covers 28 days of 86,400 s each.
     */
    private val now = System.currentTimeMillis() / 1000
    private val fourWeeksAgo = now - 28 * 86_400

    private fun <A : AppCompatActivity> open(type: Class<A>, extras: Intent.() -> Unit): A =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).apply(extras)).setup().get()

    /**
     * Resolves the activity-scoped view model, so every read gets the same instance the activity
     * itself uses.
     */
    private val AppCompatActivity.report get() = ViewModelProvider(this)[CalendarRootViewModel::class.java]
    private val AppCompatActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
    /**
     * Raw adapter rows; counts filter them to ReportViolationItem, so other row types in the list
     * do not affect them.
     */
    private val AppCompatActivity.rows: List<Any>
        get() = (find<RecyclerView>(R.id.violation_list_recycler).adapter as FilterAdapter<*>).items

    /** The hash ids of the stand-in's violations of the drivers in the range (the four weeks), newest first. */
    private fun stored(vararg driverIds: Long, from: Long = fourWeeksAgo, to: Long = now) = synchronized(backend.state) {
        // Violations are gathered per driver and merged before sorting, so across drivers the
        // order depends on start time alone.
        driverIds.flatMap { backend.state.violationsOf(it, from, to) }.sortedByDescending { it.start }.map { it.hashId }
    }

    private fun AppCompatActivity.waitForReport() = waitUntil { report.loading.value == false && report.violations.value != null }

    @Test
    fun theDriversViolationsOfTheRangeAreListed() {
        signInWithStatus("driver@example.com")
        val screen = open(PrivateViolationActivity::class.java) {
            putExtra("DRIVER_ID", 1L)
            putExtra("FROM", fourWeeksAgo)
            putExtra("TO", now)
        }
        screen.waitForReport()
        assertEquals(stored(1), report(screen))
        assertEquals(stored(1).size, screen.rows.filterIsInstance<ReportViolationItem>().size)
    }

    private fun report(screen: AppCompatActivity) = screen.report.violations.value!!.map { it.hashId }

    @Test
    fun theCompanyReportNarrowsToTheChosenDrivers() {
        signInWithStatus("admin@example.com")
        val screen = open(CompanyViolationActivity::class.java) {
            putExtra("ALL_DRIVERS", true)
            putExtra("FROM", fourWeeksAgo)
            putExtra("TO", now)
        }
        screen.waitForReport()
        assertEquals(stored(11, 12, 13), report(screen))
        // All three company drivers (11, 12, 13) start selected, and the title shows that count.
        waitUntil { screen.find<TextView>(R.id.titleText).text == screen.getString(R.string.selected_drivers_count, 3) }

        screen.find<View>(R.id.secondDropdown).click()
        waitUntil { screen.navHost.navController.currentDestination?.id == R.id.menuCompanyTransitionFragment }
        val selector = screen.navHost.childFragmentManager.fragments.filterIsInstance<DriverSelectorFragment>().single()
        val drivers = selector.requireView().find<RecyclerView>(R.id.violation_list_recycler)
        waitUntil { drivers.adapter!!.itemCount == 3 }
        // Unticks every row except the one showing the expected driver's name, which leaves one
        // box checked; the report must then match driver 11 alone.
        for (position in 0 until 3) {
            val box = drivers.row(position).find<CheckBox>(R.id.driver_check_box)
            if (box.text != "Anna Berzina") box.click()
        }
        screen.navHost.navController.popBackStack()
        // Idling the main looper for a second lets the work posted after the pop run, including
        // the report reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        waitUntil { report(screen) == stored(11) && screen.report.loading.value == false }
        waitUntil { screen.find<TextView>(R.id.titleText).text == screen.getString(R.string.selected_drivers_count, 1) }
    }

    @Test
    fun theDaysPickedOnTheCalendarBecomeTheRange() {
        signInWithStatus("admin@example.com")
        val screen = open(CompanyViolationActivity::class.java) {
            putExtra("ALL_DRIVERS", true)
            // now - now % 86,400 is the start of the current UTC day; for example, 1,000,000 gives
            // 1,000,000 - 49,600 = 950,400.
            putExtra("FROM", now - now % 86_400) // today: a violation graph day
            putExtra("TO", now)
        }
        screen.waitForReport()
        screen.find<View>(R.id.firstDropdown).click()
        waitUntil { screen.navHost.navController.currentDestination?.id == R.id.calendarFragment }
        val calendar = screen.navHost.childFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
        val month = ViewModelProvider(calendar)[CalendarViewModel::class.java].daysLiveData.value!!
        val today = LocalDate.now(ZoneOffset.UTC)
        // Index of the first Day cell in the WEEKDAY state whose text is the given number, or -1
        // if there is none; other states are skipped.
        fun cell(day: Int) = month.indexOfFirst { it is CalendarEntity.Day && it.dateState == DateState.WEEKDAY && it.dayText == day.toString() }
        val picker = calendar.requireView().find<CalendarPicker>(R.id.picker)
        // the first tap starts a new range, the second ends it
        picker.row(cell(1)).click()
        picker.row(cell(today.dayOfMonth)).click()
        screen.navHost.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The picked range in UTC seconds runs from midnight on the 1st to the last second of
        // today. For example, if the 1st is epoch day 19,000 and today is 19,009, from is
        // 1,641,600,000 and to is 1,642,377,600 + 86,399.
        val from = today.withDayOfMonth(1).toEpochDay() * 86_400
        val to = today.toEpochDay() * 86_400 + 86_399
        waitUntil { screen.report.loading.value == false && report(screen) == stored(11, 12, 13, from = from, to = to) }
        // The dropdown shows the range start formatted in UTC from milliseconds, hence from ×
        // 1000.
        assertEquals(TimeFormatter.formatDate(from * 1000, "UTC"), screen.find<TextView>(R.id.firstDropdown).text.toString())
        // the driver choice counts the violations of the new range
        val counts = synchronized(backend.state) { listOf(11L, 12L, 13L).associateWith { backend.state.violationsOf(it, from, to).size } }
        assertEquals(counts, screen.report.drivers.value!!.associate { it.id to it.count })
    }
}
