/*
 * Robolectric run that starts a local BackendServer for the class and points the app's URL system
 * properties at it. It then drives the app from SplashActivity through every activity the app
 * starts. follow and waitForStart poll the application's queue of started intents while idling the
 * main looper, so network work and UI posts can finish. When the start.email property is set, the
 * login form is filled and submitted, and the screens that follow are chased too. The run ends by
 * printing the visible texts and saving a picture of the screen reached.
 */
package com.cyvavan.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not part of the test run: starts the backend stand-in, launches
 * SplashActivity with App, follows the screens the app opens, prints the screen reached with its
 * visible texts and writes target/start-screen.png. With -Dstart.email and -Dstart.password it
 * logs in on the login screen first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // setup drives the activity through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        activity = follow(activity)
        val email = System.getProperty("start.email")
        if (!email.isNullOrEmpty()) {
            // The dismiss button is clicked only when the screen has one.
            activity.findViewById<Button>(R.id.dismiss_button)?.performClick()
            idle()
            // The email field must exist, or the run fails on the !!.
            activity.findViewById<TextView>(R.id.email_input)!!.text = email
            // Without the start.password property, the password is empty.
            activity.findViewById<TextView>(R.id.password_input)!!.text = System.getProperty("start.password", "")
            activity.findViewById<Button>(R.id.login_submit_button)!!.performClick()
            // Chases the screens opened after login.
            activity = follow(activity)
        }
        val root = activity.window.decorView
        println("Screen reached: ${activity.javaClass.name}")
        texts(root).forEach { println("  | $it") }
        writePng(root, File("target/start-screen.png"))
        println("Picture: target/start-screen.png")
    }

    /** Opens each screen the current one starts, until none starts another within a few seconds. */
    private fun follow(start: Activity): Activity {
        var current = start
        while (true) {
            // No new start within five seconds means the current screen is final.
            val next = waitForStart() ?: return current
            // The started intent must name its class, so the !! fails on an implicit intent. The
            // intent becomes the new activity's intent.
            current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    private fun waitForStart(): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            idle()
            // nextStartedActivity removes the intent from the queue, so each start is handled
            // once.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            // The pause lets background threads, such as network calls, make progress between
            // looper idles.
            Thread.sleep(50)
        }
        return null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks the views depth first and skips hidden subtrees whole. Buttons are TextViews, so their
     * labels are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun writePng(root: View, file: File) {
        // A view that was never laid out has size 0, so 1080 by 1920 is used instead.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory is created if it is missing.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * Set in startBackend before any test method runs.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start()
            // Set before the test method runs, so the App created for the test can read them.
            System.setProperty("cyvavan.baseUrl", backend.baseUrl)
            // The analytics URL drops the trailing slash, and the functions URL appends
            // "functions" to the base, as in ".../functions".
            System.setProperty("cyvavan.analyticsUrl", backend.baseUrl.trimEnd('/'))
            System.setProperty("cyvavan.functionsUrl", backend.baseUrl + "functions")
            println("Backend stand-in: ${backend.baseUrl}")
        }

        /**
         * Stops the server after the class's last test.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
