/*
 * Base class for Robolectric tests against a BackendServer running in the same JVM. The server
 * starts once per subclass, and its URL goes into system properties before any test's App exists.
 * signIn gets a key from the server and stores it in the preferences. waitUntil and nextStarted
 * idle the main looper while polling. Each test begins with a fresh snackbar manager.
 */
package com.cyvavan.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app under Robolectric against the backend stand-in in the same JVM. The stand-in starts
 * before the App is created, so App's base URL setting points at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    /**
     * Read through App.instance on each access, so it always belongs to the current test's App.
     */
    protected val userPreferences get() = App.instance.userPreferencesComponent.userPreferences()

    /** Logs the seeded user in on the stand-in and stores the key as the login screen does. */
    protected fun signIn(email: String): String = backend.login(email).also {
        // The key is stored under "apiKey" and also returned.
        userPreferences.setString("apiKey", it)
    }

    /**
     * Material's snackbar manager is one object for the whole test JVM: a snackbar left showing by
     * an earlier test would hold back every later one, so each test starts with a new manager.
     */
    @Before
    fun newSnackbarManager() {
        // Reflection sets the private static field to null. The next snackbar therefore builds a
        // new manager.
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager")
            .apply { isAccessible = true }
            .set(null, null)
    }

    /** Lets background calls finish and their results reach the main thread; describe tells what was seen on a timeout. */
    protected fun waitUntil(timeoutMillis: Long = 10_000, describe: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked after each idle, so results posted to the main thread are
            // seen first.
            if (condition()) return
            // fail throws an AssertionError, which ends the loop. describe runs only in this case.
            if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMillis ms: ${describe()}")
            // The pause lets background threads run between idles.
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, waiting for it. */
    protected fun nextStarted(): Intent {
        var intent: Intent? = null
        // The condition can only return a Boolean, so the popped intent is captured in a variable
        // on the way.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        // Not null, because waitUntil returns only once the condition has held.
        return intent!!
    }

    /**
     * An intent without a component fails, because null never equals the class name.
     */
    protected inline fun <reified A : Activity> Intent.opens() =
        org.junit.Assert.assertEquals(A::class.java.name, component?.className)

    companion object {
        // Public so that tests can call login and reach the server directly.
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Must run before the App is created for the first test. The properties are read from
            // there.
            backend = BackendServer.start()
            System.setProperty("cyvavan.baseUrl", backend.baseUrl)
            System.setProperty("cyvavan.analyticsUrl", backend.baseUrl.trimEnd('/'))
            System.setProperty("cyvavan.functionsUrl", backend.baseUrl + "functions")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stops the server after the last test of the subclass.
            backend.stop()
        }
    }
}
