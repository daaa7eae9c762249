/*
 * Logs in through the form with the kiosk account and checks the pairing step. isKiosk must be
 * saved, the device text must name Build.MODEL, and tapping pair must record exactly one device
 * report whose deviceName is the model before the start button appears.
 */
package com.cyvavan.app.ui.login

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class KioskPairingTest : BackendTest() {

    @Test
    fun aKioskAccountPairsThisDeviceAsItsDownloadStation() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Dismissing the first screen brings up the login form, which appears only later, hence
        // the wait.
        activity.findViewById<Button>(R.id.dismiss_button)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.login_submit_button) != null }
        activity.findViewById<TextView>(R.id.email_input)!!.text = "kiosk@example.com"
        activity.findViewById<TextView>(R.id.password_input)!!.text = "secret1"
        activity.findViewById<Button>(R.id.login_submit_button)!!.performClick()

        waitUntil { activity.findViewById<View>(R.id.pair_button) != null }
        assertTrue(userPreferences.isKiosk)
        assertTrue(activity.findViewById<TextView>(R.id.device_text)!!.text.contains(Build.MODEL))
        // The count is read before pairing, so the check expects one more report whatever earlier
        // tests left in backend.state.
        val reports = synchronized(backend.state) { backend.state.deviceReports.size }
        activity.findViewById<Button>(R.id.pair_button)!!.performClick()

        waitUntil { activity.findViewById<View>(R.id.start_button) != null }
        synchronized(backend.state) {
            assertEquals(reports + 1, backend.state.deviceReports.size)
            assertEquals(Build.MODEL, backend.state.deviceReports.last()["deviceName"])
        }
    }
}
