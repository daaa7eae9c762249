/*
 * Walks a company through the forced onboarding flow under Robolectric. forceOnboarding resets the
 * seeded company to the forced state with no drivers or vehicles, so SplashActivity routes its
 * account to OnboardingActivity, which onboarding builds. The flow's steps are fragments inside a
 * NavHostFragment: step returns the step on screen and destination returns its navigation id. pick
 * answers a document picker that a step opened, using a card file written to the temporary folder.
 * Each test then checks the screen that follows, and the onboarding state and the driver and
 * vehicle flags left in the preferences.
 */
package com.cyvavan.app.features.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.dashboard.real.company.CompanyActivity
import com.cyvavan.app.features.onboarding.fragments.OnboardingDownloadFragment
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.download.CardReaders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class OnboardingTest : BackendTest() {

    /**
     * Gives each test a fresh folder for the generated card files; the rule deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** Forced Onboarding Ltd as seeded: onboarding forced, no drivers, no vehicles. */
    @Before
    fun forceOnboarding() {
        // Runs before each test, so every test starts from this forced state whatever an earlier
        // test left behind.
        synchronized(backend.state) {
            backend.state.companies.first { it.id == FORCED_COMPANY }.onboardingState = "ONBOARDING_FORCED"
            backend.state.drivers.removeAll { it.companyId == FORCED_COMPANY }
            backend.state.vehicles.removeAll { it.companyId == FORCED_COMPANY }
        }
    }

    /** The start of the app, for an account whose company has to go through the onboarding. */
    private fun onboarding(): OnboardingActivity {
        signIn("forced@example.com")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()
        intent.opens<OnboardingActivity>()
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
    }

    private fun OnboardingActivity.step(): Fragment {
        waitUntil { true }
        // The current step is the NavHostFragment's primary navigation fragment; the !! fails if
        // no step is shown.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun OnboardingActivity.destination() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination!!.id

    private fun Fragment.click(id: Int) = requireView().findViewById<TextView>(id)!!.performClick()

    /** Picks the file in the document picker the current step opened. */
    private fun OnboardingActivity.pick(uri: Uri) {
        // The step must have started a document picker for a result. Its intent is answered with
        // RESULT_OK and the uri as data, as a picked file would be.
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // the screens opened for a result are done with; what the app starts next is what counts
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    @Test
    fun aCompanyWithoutAReaderUploadsItsFirstCardFileAndLeavesTheOnboarding() {
        val app = onboarding()
        app.step().click(R.id.button)
        val download = app.step()
        assertTrue(download is OnboardingDownloadFragment)
        download.click(R.id.button)
        // The download step must start CardAttachActivity for a result with the onboarding flag
        // set. Answering with NO_READER and no data must move the flow on to the driver file step.
        val attach = shadowOf(app).nextStartedActivityForResult
        assertEquals(CardAttachActivity::class.java.name, attach.intent.component!!.className)
        assertTrue(attach.intent.getBooleanExtra("opened_from_onboarding", false))
        shadowOf(app).receiveResult(attach.intent, OnboardingDownloadFragment.NO_READER, null)

        assertEquals(R.id.onboardingDriverFileFragment, app.destination())
        app.step().click(R.id.button)
        // After the driver file step's button, a generated card file is picked. The upload must
        // end onboarding with CompanyActivity, state ONBOARDING_NOT_NEEDED and drivers recorded.
        app.pick(Uri.fromFile(CardReaders.cardFile(folder.root, "3000000000000031", "FIRST", "DRIVER")))

        nextStarted().opens<CompanyActivity>()
        assertEquals("ONBOARDING_NOT_NEEDED", userPreferences.getOnboardingState())
        assertTrue(userPreferences.hasDrivers())
    }

    @Test
    fun aCompanyWithoutDataGetsDemoData() {
        val app = onboarding()
        // Two taps on the text link must reach the finish step; its button leads to the status
        // step.
        app.step().click(R.id.text_view)
        app.step().click(R.id.text_view)
        assertEquals(R.id.onboardingFinishFragment, app.destination())
        app.step().click(R.id.button)
        assertEquals(R.id.onboardingStatusFragment, app.destination())

        // The demo data path opens CompanyActivity with state ONBOARDING_DEMO_DATA and with both
        // drivers and vehicles recorded.
        nextStarted().opens<CompanyActivity>()
        assertEquals("ONBOARDING_DEMO_DATA", userPreferences.getOnboardingState())
        assertTrue(userPreferences.hasDrivers() && userPreferences.hasVehicles())
    }

    @Test
    fun aCardFileOfAnotherCompanyFailsItsAnalysisAndGoesBack() {
        val app = onboarding()
        app.step().click(R.id.text_view)
        app.step().click(R.id.button)
        // A file for a card that does not belong to this company is picked.
        app.pick(Uri.fromFile(CardReaders.cardFile(folder.root, "1000000000000001", "MAX", "MUSTERMANN")))

        // This wait is given the larger limit of 20_000. The flow must return to the driver file
        // step, show the analysis error in a snackbar and keep the state forced.
        waitUntil(20_000) { app.destination() == R.id.onboardingDriverFileFragment }
        assertEquals(app.getString(R.string.analyzed_error), app.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        assertEquals("ONBOARDING_FORCED", userPreferences.getOnboardingState())
    }

    companion object {
        /**
         * Id of the seeded company that forceOnboarding resets and whose account onboarding signs
         * in.
         */
        const val FORCED_COMPANY = 8L
    }
}
