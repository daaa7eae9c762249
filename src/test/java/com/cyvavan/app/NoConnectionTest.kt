/*
 * Points the base URL at a free port with nothing listening, so the splash screen's first request
 * fails. The test checks that the splash opens NoConnectionActivity for request 99. It checks that
 * an OK result while the server is still down leads to exactly one more retry screen. Then it
 * starts a server on that same port, logs in a blocked user and runs the retry screen. Finally it
 * checks that the next OK result starts BlockedActivity and nothing else.
 */
package com.cyvavan.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.cyvavan.app.features.blocked.BlockedActivity
import com.cyvavan.app.ui.connection.NoConnectionActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ServerSocket

/**
 * The start with the backend down: the status request fails, the retry screen opens for
 * request 99, and its OK result fetches the status again once the backend is back.
 */
@RunWith(RobolectricTestRunner::class)
class NoConnectionTest {

    @Test
    fun aStoppedBackendOffersARetryThatRoutesOnceItIsBack() {
        val userPreferences = App.instance.userPreferencesComponent.userPreferences()
        // A key present before the outage. It is replaced by a real login once the server is up.
        userPreferences.setString("apiKey", "key-before-outage")
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // Pops the start-for-result recorded on the splash activity.
        val retry = waitFor { shadowOf(splash).nextStartedActivityForResult }
        assertEquals(NoConnectionActivity::class.java.name, retry.intent.component?.className)
        assertEquals(99, retry.requestCode)

        // "Try again" while the server is still down: the start and the OK result both ask, one retry screen opens
        retryOk(controller, retry.intent)
        waitFor { shadowOf(splash).nextStartedActivityForResult }
        // Two more seconds with no further request proves only one retry screen opened.
        assertEquals(emptyList<Any>(), answersWithin { shadowOf(splash).nextStartedActivityForResult })

        // Same port the app was pointed at, so the app's base URL now reaches this server.
        backend = BackendServer.start(port)
        userPreferences.setString("apiKey", backend!!.login("blocked@example.com"))
        val screen = Robolectric.buildActivity(NoConnectionActivity::class.java).setup().get()
        // Runs the retry screen on its own and presses its button while the server is up.
        screen.binding.button.performClick()
        // takeIf turns false into null, so polling goes on until the screen finishes.
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Clears earlier start records, so only starts after the second OK result are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        retryOk(controller, retry.intent)
        // Collects for the full two seconds, so a second start would show as an extra element.
        val next = answersWithin { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(listOf(BlockedActivity::class.java.name), next.map { it.component?.className })
    }

    /** The retry screen closes with OK: the start screen starts again and gets the result, as on a device. */
    private fun retryOk(controller: ActivityController<SplashActivity>, request: Intent) {
        // Mirrors a device, where onActivityResult arrives after onRestart and before onResume.
        controller.pause().stop().restart()
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, Intent())
        controller.resume()
    }

    /** Everything [poll] gives within two seconds. */
    private fun <T> answersWithin(poll: () -> T?): List<T> {
        // The loop does not stop at the first answer; it gathers everything within the window.
        val end = System.currentTimeMillis() + 2_000
        val answers = mutableListOf<T>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            poll()?.let { answers += it }
            Thread.sleep(20)
        }
        return answers
    }

    /**
     * Returns the first non-null answer within ten seconds, idling the main looper between polls.
     */
    private fun <T> waitFor(poll: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            poll()?.let { return it }
            Thread.sleep(20)
        }
        fail("nothing happened within 10 s")
        // Never reached, because fail throws. It only gives the function its return type.
        throw IllegalStateException()
    }

    companion object {
        /**
         * Stays 0 until pointAtAClosedPort picks a port.
         */
        private var port = 0
        private var backend: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun pointAtAClosedPort() {
            // Port 0 lets the system pick a free port. The socket is closed at once, so
            // connections are refused until the server starts there.
            port = ServerSocket(0).use { it.localPort }
            // Set before any test method runs, so the App created for the test uses this URL.
            System.setProperty("cyvavan.baseUrl", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // The server is null when the test stopped before starting it, and ?. then skips the
            // stop.
            backend?.stop()
        }
    }
}
