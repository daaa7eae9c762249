/*
 * Base for tests that show one fragment of the driver app inside HostActivity, a bare
 * AppCompatActivity with the app theme. showTab passes the driver_id argument and adds the
 * fragment synchronously, so its views exist on return. signInWithStatus stores the user's status
 * in preferences as the start screen does. The view helpers click and then run the posted work,
 * find views with a non-null assertion, and lay out a list row at a fixed size.
 */
package com.cyvavan.app.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Shows a tab of the driver app (a fragment with the arguments DriverActivity gives it) in a plain
 * activity, until DriverActivity is in the build.
 */
abstract class TabTest : BackendTest() {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the views inflated afterwards are
            // themed.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    protected fun <F : Fragment> showTab(fragment: F, driverId: Long): F {
        fragment.arguments = bundleOf("driver_id" to driverId)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow runs the transaction before returning, so the fragment is attached and its
        // view created when showTab returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Logs the seeded user in and keeps their status, as the start screen does. */
    protected fun signInWithStatus(email: String) {
        val key = signIn(email)
        // blockingGet waits for the status call, and data!! fails the test if the answer carries
        // no data.
        userPreferences.saveUserStatus(api.ApiRequestBuilder().getUserStatus(key).blockingGet().data!!)
    }

    /** Clicks the view and lets the main thread run what the click posted. */
    protected fun View.click() {
        performClick()
        // Robolectric's paused main looper holds work the click posted until idle() runs it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected inline fun <reified V : View> View.find(id: Int): V = findViewById<V>(id)!!

    protected inline fun <reified V : View> android.app.Activity.find(id: Int): V = findViewById<V>(id)!!

    /** The row at [position] of the list, laid out. */
    protected fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        // An exact 1080 by 1920 measure and layout binds the row that was scrolled to; without a
        // layout pass findViewHolderForAdapterPosition would return null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
