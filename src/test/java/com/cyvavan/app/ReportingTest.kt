/*
 * Checks two reporting paths against the backend: the analytics session that a signed-in start
 * opens, and the error report that ErrorReporter sends. The first test starts the splash screen
 * until App.instance.appEventTracker exists, then tracks a list visit. It backgrounds the screen
 * so the event is posted, then clears the session. The second test sends one message and looks for
 * it among the reports the backend recorded.
 */
package com.cyvavan.app

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

class ReportingTest : BackendTest() {

    @Test
    fun theStatusOpensTheCompanysAnalyticsSessionWhichReportsVisitsAndEndsWithLogout() {
        signIn("admin@example.com")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { App.instance.appEventTracker != null }
        // A second start runs once the tracker exists, and its controller is the screen that is
        // paused and stopped below.
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The Crashlytics key user_id must equal the id the start stored in the user preferences.
        assertEquals(userPreferences.getUserId(), Firebase.crashlytics.customKeys["user_id"])

        AnalyticsManager.trackEvent(AnalyticsManager.AnalyticsEvent.ListVisitEvent())
        screen.pause().stop()
        // Idling the main looper for a second runs the delayed work queued when the screen
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The wait gets a larger limit, 20_000, than the other waits, and reads the posts under
        // the lock of backend.state.
        waitUntil(20_000) { synchronized(backend.state) { backend.state.trackerPosts.any { "drivers.list_visit" in it } } }

        AnalyticsManager.clearSession()
        assertNull(App.instance.appEventTracker)
    }

    @Test
    fun anErrorReportReachesTheFunctionsStandIn() {
        val task = ErrorReporter.reportErrorMessage("Card reader lost")
        waitUntil { task.isComplete }
        assertEquals("ok", task.result)
        // The recorded report must carry the message under error and the app name under app.
        assertTrue(synchronized(backend.state) { backend.state.errorReports.any { it["error"] == "Card reader lost" && it["app"] == "Cyvavan" } })
    }
}
