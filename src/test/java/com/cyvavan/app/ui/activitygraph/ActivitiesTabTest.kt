/*
 * Drives the activities tab end to end against the test backend. Each test signs in, shows
 * ActivitiesFragment for a driver id through TabTest, and waits for ActivityGraphViewModel to
 * reach Content. It then clicks rows of the list inside the tab's nested navigation host and
 * checks the view model, the destination reached and the records in backend.state. The getters at
 * the top resolve the nav host, view model, list fragment and recycler view again on every access,
 * so they keep working as navigation swaps fragments. The date filter test does not let
 * Robolectric start the filter and range screens; it builds each one itself and passes each result
 * back to the screen that asked for it.
 */
package com.cyvavan.app.ui.activitygraph

import activities.ActivitiesFragment
import adapters.FilterAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ActivityItem
import app.ui.items.ErrorItem
import app.ui.items.ActivityViolationItem
import androidx.viewpager2.widget.ViewPager2
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import backend.daysOf
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.ui.TabTest
import com.cyvavan.app.ui.activitygraph.graphdetail.ActivityGraphDetailsFragment
import com.cyvavan.app.ui.activitygraph.graphlist.ActivityGraphListFragment
import com.cyvavan.app.ui.filter.filterable.FilterableActivity
import com.cyvavan.app.ui.filter.range.RangeActivity
import com.cyvavan.app.ui.violation.detail.ViolationDetailDialog
import com.cyvavan.app.views.CyvavanChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import viewmodel.ActivityGraphViewModel
import java.time.LocalDate
import java.time.ZoneOffset

class ActivitiesTabTest : TabTest() {

    /**
     * Set by openTab, or directly in the driver-app test. Every getter below reads through it, so
     * none of them may be used before one of those has run.
     */
    private lateinit var tab: ActivitiesFragment

    /**
     * The graph list, the day chart and the violation dialog all live in this host's child
     * fragment manager, which is why the lookups below go through it.
     */
    private val navHost get() = tab.childFragmentManager.findFragmentById(R.id.activities_nav_host) as NavHostFragment
    /**
     * A provider scoped to tab hands back the fragment's own instance for as long as the fragment
     * lives, so state and items read here are the screen's.
     */
    private val viewModel get() = ViewModelProvider(tab)[ActivityGraphViewModel::class.java]
    /**
     * single() throws unless exactly one list fragment is attached, so read this only while the
     * list is the current destination.
     */
    private val list get() = navHost.childFragmentManager.fragments.filterIsInstance<ActivityGraphListFragment>().single()
    private val rows get() = list.requireView().find<RecyclerView>(R.id.list_recycler_view)

    private fun openTab(email: String, driverId: Long) {
        signInWithStatus(email)
        tab = showTab(ActivitiesFragment(), driverId)
        // The wait asks for rows as well as Content, so callers can go straight to rows.row(0)
        // without a further wait.
        waitUntil { viewModel.state.value == ActivityGraphViewModel.State.Content && rows.adapter!!.itemCount > 0 }
    }

    /** The days with activity the stand-in holds for the driver from [daysAgo] days ago until today. */
    private fun daysWithActivity(driverId: Long, daysAgo: Long): List<String> {
        // Today is taken in UTC. The window keeps days from today minus daysAgo up to yesterday,
        // today excluded: with daysAgo 7 that is the seven days before today at most. reversed()
        // puts the newest first, the order viewModel.items is compared in.
        val today = LocalDate.now(ZoneOffset.UTC)
        // The read happens under the lock on backend.state, so other code synchronized on that
        // object cannot change the list while daysOf copies it.
        return synchronized(backend.state) { backend.state.daysOf(driverId) }
            .filter { !it.date.isBefore(today.minusDays(daysAgo)) && it.date.isBefore(today) }
            .map { it.date.toString() }.reversed()
    }

    /**
     * Returns -1 if no day has a violation, and the row lookups that use the index would then
     * fail. The tests therefore rely on the backend data holding such a day for the driver. In
     * items, first is the day's data and second tells whether its violations are expanded.
     */
    private fun dayWithViolations(): Int = viewModel.items.indexOfFirst { it.first.violations.isNotEmpty() }

    /** Expands the day's violations and opens the first one. */
    private fun openViolation(day: Int): ViolationDetailDialog {
        // Clicks expand only while items[day].second is false. It then waits for that flag to turn
        // true before reaching into the day's nested violations list.
        if (!viewModel.items[day].second) rows.row(day).find<View>(R.id.expand_button).click()
        waitUntil { viewModel.items[day].second }
        // Row 0 of the nested list is the day's first violation. Clicking its container moves the
        // host to the violation dialog.
        rows.row(day).find<RecyclerView>(R.id.violations_list).row(0).find<View>(R.id.container).click()
        waitUntil { navHost.navController.currentDestination?.id == R.id.violationDetailDialog }
        // The dialog is a destination of the nested host, so it is found among that host's
        // children and not among the activity's fragments.
        return navHost.childFragmentManager.fragments.filterIsInstance<ViolationDetailDialog>().single()
    }

    @Test
    fun daysOfTheLastFourWeeksOpenTheirChart() {
        openTab("driver@example.com", 1)
        // With no filter set, every row is an ActivityItem, with no error or other item mixed in.
        assertTrue((rows.adapter as FilterAdapter<*>).items.all { it is ActivityItem })
        // The default list covers the 28 days before today, newest first, as computed by
        // daysWithActivity.
        assertEquals(daysWithActivity(1, 28), viewModel.items.map { it.first.date })
        // Kept so the chart can be matched against the day whose chart button row 0 carries.
        val first = viewModel.items.first().first

        rows.row(0).find<View>(R.id.chart_button).click()
        waitUntil { navHost.navController.currentDestination?.id == R.id.activityGraphDetailsFragment }
        val detail = navHost.childFragmentManager.fragments.filterIsInstance<ActivityGraphDetailsFragment>().single()
        // Reaching the destination does not yet mean the fragment's view exists, so the view is
        // waited for before it is searched.
        waitUntil { detail.view != null }
        val chart = detail.requireView().find<CyvavanChart>(R.id.chart_view)
        // The chart must be drawing the clicked day's ActivityData, checked by comparing the date.
        assertEquals(first.date, (chart.activitiesModel as ActivityData).date)
        val legend = detail.requireView().find<RecyclerView>(R.id.series_list_view)
        // The legend under the chart must list at least four entries for that day.
        assertTrue(legend.adapter!!.itemCount >= 4)
    }

    @Test
    fun aDayWithoutViolationsOnARecycledRowShowsNoSummary() {
        openTab("driver@example.com", 1)
        // Once bound to a day with violations, the row shows its summary text.
        val row = rows.row(dayWithViolations())
        assertEquals(View.VISIBLE, row.find<View>(R.id.summary_text).visibility)
        // Binding the same view again with a day that has no violations mimics RecyclerView
        // reusing a row. bind must hide the summary again rather than leave it visible from the
        // earlier day.
        val quietDay = viewModel.items.indexOfFirst { it.first.violations.isEmpty() }
        (rows.adapter as FilterAdapter<*>).items[quietDay].bind(row)
        assertEquals(View.GONE, row.find<View>(R.id.summary_text).visibility)
    }

    @Test
    fun aDriversCommentOnAViolationIsSavedAndComesBackOnReload() {
        openTab("driver@example.com", 1)
        val day = dayWithViolations()
        // hashId finds the violation in backend.state whatever its position in the list.
        val hashId = viewModel.items[day].first.violations.first().hashId
        val dialog = openViolation(day)
        val comment = "The card reader was faulty"
        // For the driver account only the driver comment can be edited; the manager field is
        // disabled.
        assertFalse(dialog.requireView().find<EditText>(R.id.manager_comment).isEnabled)
        dialog.requireView().find<EditText>(R.id.driver_comment).setText(comment)
        dialog.requireView().find<View>(R.id.save_button).click()

        // First the record in backend.state must carry the text, which proves the save request
        // reached the backend.
        waitUntil { synchronized(backend.state) { backend.state.violations.first { it.hashId == hashId }.driverComment } == comment }
        // The dialog is reopened only after the list has reloaded with the comment, so the text it
        // shows comes from the fresh data and not from the earlier dialog.
        waitUntil {
            viewModel.state.value == ActivityGraphViewModel.State.Content &&
                viewModel.items[day].first.violations.first().driverComment == comment
        }
        val reopened = openViolation(day)
        assertEquals(comment, reopened.requireView().find<EditText>(R.id.driver_comment).text.toString())
    }

    @Test
    fun backOnADaysChartInTheDriverAppReturnsToTheDayList() {
        signInWithStatus("driver@example.com")
        // The driver screen is built from an Intent naming the driver and its id, the extras the
        // screen reads.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), DriverActivity::class.java)
            .putExtra("driver", "Driver").putExtra("driver_id", 1L)
        val screen = Robolectric.buildActivity(DriverActivity::class.java, intent).setup().get()
        // Page 1 of the pager holds the activities tab. ViewPager2 creates page fragments on
        // demand, hence the wait for the fragment's view.
        screen.find<ViewPager2>(R.id.viewPager).currentItem = 1
        waitUntil { screen.supportFragmentManager.fragments.any { it is ActivitiesFragment && it.view != null } }
        tab = screen.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().single()
        waitUntil { viewModel.state.value == ActivityGraphViewModel.State.Content && rows.adapter!!.itemCount > 0 }
        rows.row(0).find<View>(R.id.chart_button).click()
        waitUntil { navHost.navController.currentDestination?.id == R.id.activityGraphDetailsFragment }

        // Back must pop the nested host from the chart to the day list and leave the activity
        // running.
        screen.onBackPressedDispatcher.onBackPressed()
        waitUntil { navHost.navController.currentDestination?.id == R.id.activityGraphListFragment }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aCommentSavedFromTheChartComesBackOnTheChart() {
        openTab("driver@example.com", 1)
        val day = dayWithViolations()
        rows.row(day).find<View>(R.id.chart_button).click()
        waitUntil { navHost.navController.currentDestination?.id == R.id.activityGraphDetailsFragment }
        val detail = navHost.childFragmentManager.fragments.filterIsInstance<ActivityGraphDetailsFragment>().single()
        // Called twice: once to save the comment and again after the dialog has closed, to read
        // the comment back.
        fun openFromLegend(): ViolationDetailDialog {
            val legend = detail.requireView().find<RecyclerView>(R.id.series_list_view)
            // Opens the first ActivityViolationItem in the chart legend, skipping the legend's
            // other items.
            legend.row((legend.adapter as FilterAdapter<*>).items.indexOfFirst { it is ActivityViolationItem }).find<View>(R.id.container).click()
            waitUntil { navHost.navController.currentDestination?.id == R.id.violationDetailDialog }
            return navHost.childFragmentManager.fragments.filterIsInstance<ViolationDetailDialog>().single()
        }
        openFromLegend().requireView().apply {
            find<EditText>(R.id.driver_comment).setText("Ferry crossing")
            find<View>(R.id.save_button).click()
        }
        // Saving closes the dialog back to the chart while the view model reloads. Both must have
        // settled before the legend is searched again.
        waitUntil { navHost.navController.currentDestination?.id == R.id.activityGraphDetailsFragment && viewModel.state.value == ActivityGraphViewModel.State.Content }
        assertEquals("Ferry crossing", openFromLegend().requireView().find<EditText>(R.id.driver_comment).text.toString())
    }

    @Test
    fun companyStaffWriteTheManagersComment() {
        // The admin account opens driver 11's days. Here the roles are swapped: only the manager
        // comment can be edited.
        openTab("admin@example.com", 11)
        val day = dayWithViolations()
        val hashId = viewModel.items[day].first.violations.first().hashId
        val dialog = openViolation(day)
        assertFalse(dialog.requireView().find<EditText>(R.id.driver_comment).isEnabled)
        dialog.requireView().find<EditText>(R.id.manager_comment).setText("Talked to Anna")
        dialog.requireView().find<View>(R.id.save_button).click()
        // Only the record in backend.state is checked, found by hashId.
        waitUntil { synchronized(backend.state) { backend.state.violations.first { it.hashId == hashId }.managerComment } == "Talked to Anna" }
    }

    @Test
    fun theDateFilterNarrowsTheList() {
        openTab("driver@example.com", 1)
        // The header click asks for FilterableActivity for a result. Robolectric only records that
        // launch, so the screen is taken from the shadow and built here.
        list.requireView().find<View>(R.id.included_header).click()
        val filterRequest = shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent
        filterRequest.opens<FilterableActivity>()
        // The filter screen is told through the filter_type extra that it filters by date.
        assertEquals("date", filterRequest.getStringExtra("filter_type"))

        val filter = Robolectric.buildActivity(FilterableActivity::class.java, filterRequest).setup().get()
        // The first filter row opens RangeActivity, again only recorded.
        filter.find<RecyclerView>(R.id.recycler_view).row(0).find<View>(R.id.filter_selection_container).click()
        val rangeRequest = shadowOf(filter).nextStartedActivityForResult.intent
        rangeRequest.opens<RangeActivity>()

        // the picked start day stands in for a tap on the date picker: seven days ago
        val start = LocalDate.now(ZoneOffset.UTC).minusDays(7).toEpochDay() * 86_400
        // The range screen gets a copy of the recorded request with start_date added and no end
        // date.
        val range = Robolectric.buildActivity(RangeActivity::class.java, Intent(rangeRequest).putExtra("start_date", start)).setup().get()
        // With only a start set, tapping dateText accepts the range, and the screen finishes with
        // RESULT_OK.
        range.find<View>(R.id.dateText).click()
        assertTrue(range.isFinishing)
        val rangeResult = shadowOf(range)
        assertEquals(Activity.RESULT_OK, rangeResult.resultCode)

        // The range result goes back to the filter screen, which finishes with a result of its
        // own.
        shadowOf(filter).receiveResult(rangeRequest, Activity.RESULT_OK, rangeResult.resultIntent)
        waitUntil { filter.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)

        // Handing the filter result to the tab's activity makes the list reload with the date
        // filter applied.
        shadowOf(tab.requireActivity()).receiveResult(filterRequest, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        val lastWeek = daysWithActivity(1, 7)
        // The wait also compares sizes, so the old 28-day list cannot satisfy it.
        waitUntil { viewModel.state.value == ActivityGraphViewModel.State.Content && viewModel.items.size == lastWeek.size }
        assertEquals(lastWeek, viewModel.items.map { it.first.date })
    }

    @Test
    fun aRangeEndingBeforeItStartsIsRefused() {
        signIn("driver@example.com")
        // UTC midnight today in seconds. The end date lies three days earlier, 3 × 86,400 =
        // 259,200 seconds less.
        val today = LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86_400
        val intent = Intent().putExtra("start_date", today).putExtra("end_date", today - 3 * 86_400)
        // setClass aims the bare Intent at RangeActivity so Robolectric can build the screen from
        // it.
        val range = Robolectric.buildActivity(RangeActivity::class.java, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), RangeActivity::class.java)).setup().get()
        range.find<View>(R.id.dateText).click()
        // A range ending before its start keeps the screen open and puts the
        // end_date_cannot_be_small message in amountText.
        assertFalse(range.isFinishing)
        assertEquals(range.getString(R.string.end_date_cannot_be_small), range.find<android.widget.TextView>(R.id.amountText).text.toString())
    }

    @Test
    fun aRefusedKeyShowsTheErrorRow() {
        // The key is set directly, with no user status saved. The request made with it fails, so
        // the view model ends in State.Error, and the list shows nothing but a single ErrorItem.
        userPreferences.setString("apiKey", "not-a-key")
        tab = showTab(ActivitiesFragment(), 1)
        waitUntil { viewModel.state.value is ActivityGraphViewModel.State.Error }
        assertTrue((rows.adapter as FilterAdapter<*>).items.single() is ErrorItem)
    }
}
