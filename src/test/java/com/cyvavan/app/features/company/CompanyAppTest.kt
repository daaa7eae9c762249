/*
 * Runs the company app for the backend's company admin through the splash screen. It checks the
 * dashboard, reports, the driver and vehicle tabs, search and the vehicle profile. The helpers
 * search the live view tree rather than adapters: root idles the main looper first, all flattens
 * the tree, texts and views keep only shown views, and rowWith climbs from a text up to its
 * RecyclerView row. Rows are found only among laid-out views, so the tall screen qualifier keeps
 * whole lists on screen. companyApp starts the splash screen twice and builds CompanyActivity from
 * the intent the second start sends.
 */
package com.cyvavan.app.features.company

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.time.ViewModelFactories
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.dashboard.real.company.CompanyActivity
import com.cyvavan.app.features.dashboard.real.company.ui.DriverRiskScoreDialog
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.notifications.NotifyActivity
import com.cyvavan.app.ui.reports.ReportActivity
import com.cyvavan.app.ui.search.SearchActivity
import com.cyvavan.app.ui.vehicles.VehicleProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import user.prefs.UserPreferences

/** The company app on the stand-in's Acme Transport (admin@example.com). A tall screen shows whole lists. */
@Config(qualifiers = "w480dp-h4000dp")
class CompanyAppTest : BackendTest() {

    /**
     * A null intent is replaced by a plain one for the class, so any extras come only from the
     * caller.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A {
        val launch = intent ?: Intent(RuntimeEnvironment.getApplication(), type)
        return Robolectric.buildActivity(type, launch).setup().get()
    }

    /**
     * Idling first runs queued main-thread work, so the tree reflects finished posts.
     */
    private fun Activity.root(): View = window.decorView.also { shadowOf(android.os.Looper.getMainLooper()).idle() }

    /**
     * The list is in pre-order: a view comes before its descendants, so first returns the
     * outermost match in tree order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun Activity.texts(): List<String> = root().texts()

    /**
     * isShown requires the view and all its ancestors to be visible and attached, not just the
     * view itself.
     */
    private fun View.texts(): List<String> = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun Activity.views(id: Int): List<View> = root().views(id)

    private fun View.views(id: Int): List<View> = all().filter { it.id == id && it.isShown }

    private fun Activity.rowWith(text: String): View = root().rowWith(text)

    /**
     * The text must match exactly. The climb stops at the direct child of a RecyclerView, and
     * first throws if the text is not inside one.
     */
    private fun View.rowWith(text: String): View =
        all().first { it is TextView && it.text.toString() == text && it.isShown }.let { v ->
            generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }
        }

    /** The view of the pager's page at that position. */
    private fun CompanyActivity.page(position: Int): View {
        binding.viewPager.currentItem = position
        root()
        // ViewPager2's fragment adapter tags each page fragment as f followed by its item id,
        // which equals the position by default. The idle in root lets the page be created before
        // the lookup.
        return supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    /** The second start: the first one stores the subscription's expiry, which the expiry check reads. */
    private fun companyApp(): CompanyActivity {
        signIn("admin@example.com")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first start's intent is consumed here, so the nextStarted below returns the second
        // start's intent.
        nextStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The intent is checked to name CompanyActivity and then used to build it, so its extras
        // reach the screen.
        return start(CompanyActivity::class.java, nextStarted().also { it.opens<CompanyActivity>() })
    }

    @Test
    fun anAdminLandsOnTheDashboardOfTheCompany() {
        val app = companyApp()
        // A driver name appearing marks the dashboard as loaded.
        waitUntil { "Janis Ozols" in app.texts() }
        val texts = app.texts()
        assertTrue(texts.containsAll(listOf("Drivers", "Vehicles", "Download history", "Peter Schmidt", "Anna Berzina")))
        // At least one text must end in overdue.
        assertTrue(texts.any { it.endsWith("overdue") })

        app.views(R.id.help_button).single().performClick()
        // The help dialog sits in some fragment's child fragment manager under this tag, so every
        // fragment is searched.
        waitUntil { app.supportFragmentManager.fragments.any { f -> f.childFragmentManager.findFragmentByTag("DRIVER_RISK_SCORE_HELP_DIALOG") is DriverRiskScoreDialog } }

        // The first click view opens a driver in company mode, and the test accepts any of the ids
        // 11, 12 and 13.
        app.views(R.id.click_view).first().performClick()
        nextStarted().run {
            opens<DriverActivity>()
            assertTrue(getBooleanExtra("is_company", false))
            assertTrue(getLongExtra("driver_id", 0) in listOf(11L, 12L, 13L))
        }

        // The notifications item is passed directly as a RoboMenuItem.
        app.onOptionsItemSelected(RoboMenuItem(R.id.menu_notifications_icon))
        nextStarted().opens<NotifyActivity>()
    }

    @Test
    fun theFullReportListsTheRowsByStatusAndARowOpensTheVehicle() {
        val app = companyApp()
        // The second of the three full-report buttons carries report_type vehicles.
        waitUntil { app.views(R.id.full_report_button).size == 3 }
        app.views(R.id.full_report_button)[1].performClick()
        val intent = nextStarted().also { it.opens<ReportActivity>() }
        assertEquals("vehicles", intent.getStringExtra("report_type"))

        val report = start(ReportActivity::class.java, intent)
        waitUntil { "CD-5678" in report.texts() }
        // Status headers carry their row counts, so one overdue row shows as Overdue (1).
        assertTrue(report.texts().containsAll(listOf("Vehicles", "Overdue (1)", "AB-1234")))
        report.rowWith("CD-5678").performClick()
        nextStarted().run {
            opens<VehicleProfileActivity>()
            assertEquals("CD-5678", getStringExtra("vehicle_title"))
            // The vehicle row passes 22 under the extra name driver_id.
            assertEquals(22L, getLongExtra("driver_id", 0))
        }
    }

    @Test
    fun aReportWithNoRowsShowsItsEmptyStatuses() {
        signIn("emptyco@example.com")
        // The repository's drivers report for the empty company is loaded to completion before the
        // screen opens.
        ViewModelFactories.reportRepository().load("drivers").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("report_type", "drivers")
        val report = start(ReportActivity::class.java, intent)
        waitUntil { "Overdue (0)" in report.texts() }
        assertTrue(report.texts().containsAll(listOf("Due soon (0)", "Recently downloaded (0)")))
        // With no rows, no last-download text is shown.
        assertTrue(report.views(R.id.last_download_text).isEmpty())
    }

    @Test
    fun theDriverAndVehicleTabsListTheCompanyAndOpenTheirRows() {
        val app = companyApp()
        // Page 1 is the drivers tab and page 2 the vehicles tab.
        val drivers = app.page(1)
        waitUntil { "Anna Berzina" in drivers.texts() }
        drivers.rowWith("Anna Berzina").performClick()
        nextStarted().run {
            opens<DriverActivity>()
            assertEquals(11L, getLongExtra("driver_id", 0))
            assertTrue(getBooleanExtra("is_company", false))
            assertEquals("Anna Berzina", getStringExtra("driver"))
        }

        val vehicles = app.page(2)
        waitUntil { "AB-1234" in vehicles.texts() }
        vehicles.rowWith("AB-1234").performClick()
        nextStarted().run {
            opens<VehicleProfileActivity>()
            assertEquals(21L, getLongExtra("driver_id", 0))
        }

        // The add item is sent through onMenuItemSelected with the options panel feature, and it
        // opens the card attach screen.
        app.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.menu_add_icon))
        nextStarted().opens<CardAttachActivity>()
    }

    /** The search the drivers tab opens. */
    private fun driverSearch(): Intent {
        val app = companyApp()
        val drivers = app.page(1)
        waitUntil { drivers.views(R.id.search_button).isNotEmpty() }
        drivers.views(R.id.search_button).single().performClick()
        return nextStarted().also { it.opens<SearchActivity>() }
    }

    @Test
    fun searchFiltersTheDriversAndOpensOne() {
        val search = start(SearchActivity::class.java, driverSearch())
        waitUntil { "Search drivers" in search.texts() && "Peter Schmidt" in search.texts() }

        // A lower-case part of one surname keeps that driver and drops another, so the filter
        // ignores case.
        search.findViewById<EditText>(R.id.search_field)!!.setText("ozols")
        waitUntil { "Janis Ozols" in search.texts() && "Anna Berzina" !in search.texts() }

        search.findViewById<EditText>(R.id.search_field)!!.setText("nobody")
        // An empty result has no rows to read, so the adapter's item count is checked instead.
        waitUntil { search.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount == 0 }

        // Clearing the field brings back the full list.
        search.findViewById<View>(R.id.clear_button)!!.performClick()
        waitUntil { "Anna Berzina" in search.texts() }
        search.rowWith("Anna Berzina").performClick()
        nextStarted().run {
            opens<DriverActivity>()
            assertEquals(11L, getLongExtra("driver_id", 0))
            assertTrue(getBooleanExtra("is_company", false))
        }
    }

    @Test
    fun aSearchRecreatedOnRotationOpensATappedRowOnce() {
        // recreate destroys and rebuilds the screen with the same intent, as a rotation would.
        val search = Robolectric.buildActivity(SearchActivity::class.java, driverSearch()).setup().recreate().get()
        waitUntil { "Anna Berzina" in search.texts() }
        search.rowWith("Anna Berzina").performClick()
        nextStarted().opens<DriverActivity>()
        // No second start is queued, so one tap opens the driver exactly once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aVehicleProfileLeftWhileLoadingShowsTheVehicleOnReturn() {
        signIn("admin@example.com")
        val profile = Robolectric.buildActivity(
            VehicleProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VehicleProfileActivity::class.java)
                .putExtra("vehicle_title", "AB-1234").putExtra("driver_id", 21L),
        )
        // the stand-in answers once the screen has been left
        synchronized(backend.state) { profile.setup().pause().stop() }
        // The same controller is started and resumed again, and the answer that came while it was
        // stopped must still appear.
        profile.start().resume()
        waitUntil { "WDB9634031L123456" in profile.get().texts() }
    }

    @Test
    fun theVehicleProfileShowsTheVehicleAndAFailureShowsTheErrorItem() {
        signIn("admin@example.com")
        fun profile(id: Long) = start(
            VehicleProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VehicleProfileActivity::class.java)
                .putExtra("vehicle_title", "AB-1234").putExtra("driver_id", id),
        )
        val vehicle = profile(21)
        waitUntil { "WDB9634031L123456" in vehicle.texts() }
        // The action bar title comes from the vehicle_title extra.
        assertEquals("AB-1234", vehicle.supportActionBar!!.title)

        // For id 23 the load fails, so the error item's message shows and no vehicle data such as
        // EF-9012 appears.
        val otherCompanys = profile(23)
        waitUntil { otherCompanys.views(R.id.message_text).isNotEmpty() }
        assertFalse("EF-9012" in otherCompanys.texts())
    }

    @Test
    fun onlyCompanyStaffWithDriversOrVehiclesLandOnTheCompanyApp() {
        // Each pair holds an account and the role its status sets. Waiting for that role shows the
        // start has processed the status before the started intent is read.
        for ((email, role) in listOf("emptyco@example.com" to UserPreferences.Role.ADMIN, "acmedriver@example.com" to UserPreferences.Role.DRIVER)) {
            signIn(email)
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitUntil { userPreferences.getUserRole() == role }
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // A null intent also passes, and the e-mail names the failing account in the assertion
            // message.
            assertFalse(email, started?.component?.className == CompanyActivity::class.java.name)
        }
    }
}
