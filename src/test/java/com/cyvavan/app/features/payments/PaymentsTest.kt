package com.cyvavan.app.features.payments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.cyvavan.app.App
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The payment screens under Robolectric with the backend stand-in in the same JVM; the stand-in
 * starts before the App is created, so the App's base URL points at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PaymentsTest {

    protected val userPreferences get() = App.instance.userPreferencesComponent.userPreferences()

    /** Logs a seeded user in on the stand-in and keeps the key as the login does. */
    protected fun signIn(email: String): String = backend.login(email).also { userPreferences.setString("apiKey", it) }

    /** Runs the main looper until the condition holds, so background calls can come back. */
    protected fun waitUntil(timeoutMillis: Long = 10_000, describe: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMillis ms: ${describe()}")
            Thread.sleep(20)
        }
    }

    protected fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    protected inline fun <reified A : Activity> Intent?.opens() =
        org.junit.Assert.assertEquals(A::class.java.name, this?.component?.className)

    /** The texts of the visible text views under the view. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start()
            System.setProperty("cyvavan.baseUrl", backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
