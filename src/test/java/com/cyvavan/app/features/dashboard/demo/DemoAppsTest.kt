/*
 * Covers the demo apps that accounts without data are routed to, for both drivers and companies,
 * and the onboarding survey screen. Each test signs in through start, which runs SplashActivity
 * and returns the intent it started. The test then builds that activity and works on the pager
 * pages that page returns. company changes a seeded company inside synchronized(backend.state) and
 * queues a closure that restores its onboarding state, expiry and subscription type. restoreState
 * runs those closures after every test.
 */
package com.cyvavan.app.features.dashboard.demo

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.dashboard.demo.company.DemoCompanyActivity
import com.cyvavan.app.features.dashboard.demo.company.ui.DemoCompanyDriversFragment
import com.cyvavan.app.features.dashboard.demo.driver.DemoDriverActivity
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.survey.SurveyActivity
import com.cyvavan.app.ui.download.CardAttachActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DemoAppsTest : BackendTest() {

    /**
     * Holds one undo closure per company change made in the current test.
     */
    private val restore = mutableListOf<() -> Unit>()

    /**
     * Runs every queued undo after each test, so changes made through company do not reach the
     * next test.
     */
    @After
    fun restoreState() = restore.forEach { it() }

    /** Changes a seeded company for this test only. */
    private fun company(id: Long, change: backend.Company.() -> Unit) = synchronized(backend.state) {
        val company = backend.state.companies.first { it.id == id }
        // These values are read before change runs, so the undo restores what the seed had.
        val (state, expiresAt, type) = Triple(company.onboardingState, company.expiresAt, company.subscriptionType)
        restore += { synchronized(backend.state) { company.onboardingState = state; company.expiresAt = expiresAt; company.subscriptionType = type } }
        company.change()
    }

    /** The app's start for this account: the screen it lands on. */
    private fun start(email: String): Intent {
        signIn(email)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStarted()
    }

    /** The page of the demo app's pager at this position, once shown. */
    private fun FragmentActivity.page(position: Int): View {
        // Pager pages are found by the tag "f" plus the item id, which FragmentStateAdapter uses
        // and which equals the position by default; page 1, for example, is "f1".
        waitUntil { supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    @Test
    fun aDriverWithoutDataGetsTheDemoAppAndItsDownloadOpensTheCardReader() {
        // An account with no data is routed to the demo driver app.
        val intent = start("nodata@example.com")
        intent.opens<DemoDriverActivity>()
        // The expired extra must be present and false; the default of true makes a missing extra
        // fail.
        assertFalse(intent.getBooleanExtra("expired", true))
        val app = Robolectric.buildActivity(DemoDriverActivity::class.java, intent).setup().get()
        // The download button on the first page must start the card reader screen.
        app.page(0).findViewById<View>(R.id.addButton)!!.performClick()
        nextStarted().opens<CardAttachActivity>()
        // the dashboard's view made anew (as on return from the back stack) lists its items once
        val dashboard = app.supportFragmentManager.findFragmentByTag("f0")!!
        fun rows() = dashboard.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount
        val shown = rows()
        // Detaching and then attaching the fragment destroys and rebuilds its view while the
        // fragment itself stays alive.
        app.supportFragmentManager.beginTransaction().detach(dashboard).commitNow()
        app.supportFragmentManager.beginTransaction().attach(dashboard).commitNow()
        assertEquals(shown, rows())

        // On the second page, the details panel stays hidden until the chart button loads the
        // series.
        app.binding.viewPager.currentItem = 1
        val details = app.page(1).findViewById<View>(R.id.demo_graph_details)!!
        assertFalse(details.isShown)
        app.page(1).findViewById<View>(R.id.chart_button)!!.performClick()
        // Elvis binds tighter than >, so a missing list or adapter counts as 0 items.
        waitUntil { app.page(1).findViewById<RecyclerView>(R.id.series_list_view)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(details.isShown)
        // Back must close the details panel first rather than leave the screen.
        app.onBackPressedDispatcher.onBackPressed()
        waitUntil { !details.isShown }
    }

    @Test
    fun anExpiredSubscriptionRefusesTheDownloadAndOffersToPay() {
        // a paid plan that ended (an ended trial blocks the app instead)
        company(1) { expiresAt = System.currentTimeMillis() / 1000 - 86_400; backend.state.paidPlans[id] = "SUBSCRIPTION_PLAN_1" }
        // With the company's paid plan ended a day (86,400 seconds) ago, routing must still reach
        // the demo driver app but set expired to true.
        val intent = start("driver@example.com")
        intent.opens<DemoDriverActivity>()
        assertTrue(intent.getBooleanExtra("expired", false))
        val app = Robolectric.buildActivity(DemoDriverActivity::class.java, intent).setup().get()
        // A download attempt must show a snackbar with the cannot-download message instead of
        // starting the card reader; the snackbar's action must open PaymentsActivity.
        app.page(0).findViewById<View>(R.id.addButton)!!.performClick()
        waitUntil { app.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(app.getString(R.string.download_readings_cannot_message), app.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        app.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        nextStarted().opens<PaymentsActivity>()
    }

    @Test
    fun aCompanyWithoutDriversGetsTheDemoCompanyAppWhichConnectsItsFirstReader() {
        // A company with no drivers is routed to the demo company app.
        val intent = start("emptyco@example.com")
        intent.opens<DemoCompanyActivity>()
        val app = Robolectric.buildActivity(DemoCompanyActivity::class.java, intent).setup().get()
        val dashboard = app.page(0)
        // The demo banner button on the dashboard must start the card reader screen.
        dashboard.findViewById<Button>(R.id.demo_banner_button)!!.performClick()
        nextStarted().opens<CardAttachActivity>()
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The help button lies further down the list and only exists once scrolled into view, so
        // each try scrolls another 400 pixels before looking again.
        waitUntil {
            list.scrollBy(0, 400)
            dashboard.findViewById<View>(R.id.help_button) != null
        }
        dashboard.findViewById<View>(R.id.help_button)!!.performClick()
        // The help opens as a dialog fragment under this tag, in the dashboard fragment's child
        // fragment manager.
        waitUntil { app.supportFragmentManager.findFragmentByTag("f0")!!.childFragmentManager.findFragmentByTag("DRIVER_RISK_SCORE_HELP_DIALOG") != null }
    }

    @Test
    fun aCompanyAtItsSurveyStepAnswersTheSurveyAndGoesOn() {
        // At the survey step, routing still opens the demo company app, which then starts
        // SurveyActivity itself.
        company(5) { onboardingState = "ONBOARDING_SURVEY" }
        val intent = start("emptyco@example.com")
        val app = Robolectric.buildActivity(DemoCompanyActivity::class.java, intent).setup().get()
        val survey = nextStarted()
        survey.opens<SurveyActivity>()
        val url = survey.getStringExtra(SurveyActivity.KEY_PARAM_URL)!!
        // The survey URL must carry the mobile flag and a token parameter; on failure, the URL is
        // the message.
        assertTrue(url, url.startsWith("https://vendor.example/onboarding/survey?is_mobile=1&token="))

        val screen = Robolectric.buildActivity(SurveyActivity::class.java, survey).setup().get()
        // The web view must load exactly the URL it was given.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.survey_web_view)).lastLoadedUrl)
        // Going back from the survey must start DemoCompanyActivity again.
        screen.onBackPressedDispatcher.onBackPressed()
        nextStarted().opens<DemoCompanyActivity>()
        assertNotNull(app)
    }

    @Test
    fun theDemoDriversListStillConnectsAReaderOnceItsViewIsRebuilt() {
        val app = Robolectric.buildActivity(DemoCompanyActivity::class.java, start("emptyco@example.com")).setup().get()
        // Adds a fresh drivers fragment over the content view, then detaches and attaches it so
        // its view is built a second time. The rebuilt view's demo button must still start the
        // card reader.
        val drivers = DemoCompanyDriversFragment()
        with(app.supportFragmentManager) {
            beginTransaction().add(android.R.id.content, drivers).commitNow()
            beginTransaction().detach(drivers).commitNow()
            beginTransaction().attach(drivers).commitNow()
        }
        waitUntil { drivers.view?.findViewById<View>(R.id.demo_button) != null }
        drivers.requireView().findViewById<View>(R.id.demo_button)!!.performClick()
        nextStarted().opens<CardAttachActivity>()
    }

    @Test
    fun aSurveyRecreatedOnRotationStillRunsItsScriptsAndKeepsLinksInside() {
        val url = "https://vendor.example/onboarding/survey?is_mobile=1"
        // The intent carries only the URL, under KEY_PARAM_URL.
        val survey = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java).putExtra(SurveyActivity.KEY_PARAM_URL, url)
        val screen = Robolectric.buildActivity(SurveyActivity::class.java, survey).setup()
        // the page has loaded, so the recreated screen restores it rather than loading it again
        shadowOf(screen.get().findViewById<WebView>(R.id.survey_web_view)).pushEntryToHistory(url)
        // recreate destroys and rebuilds the activity as a rotation does. The new WebView must
        // again have JavaScript enabled and a WebViewClient set; a WebViewClient makes link
        // navigation stay in the view.
        val web = screen.recreate().get().findViewById<WebView>(R.id.survey_web_view)!!
        assertTrue(web.settings.javaScriptEnabled)
        assertNotNull(shadowOf(web).webViewClient)
    }
}
