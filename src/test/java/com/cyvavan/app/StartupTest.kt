/*
 * Checks where the splash screen routes on start. With no API key it opens login, finishes itself
 * and leaves a non-empty device id in the device preferences, and a blocked account goes to the
 * blocked screen.
 */
package com.cyvavan.app

import com.cyvavan.app.features.blocked.BlockedActivity
import com.cyvavan.app.ui.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartupTest : BackendTest() {

    @Test
    fun withoutApiKeyTheStartOpensLoginAndKeepsADeviceId() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        nextStarted().opens<LoginActivity>()
        assertTrue(splash.isFinishing)
        val deviceId = App.instance.devicePreferencesComponent.devicePreferences().getDeviceId()
        assertFalse(deviceId.isEmpty())
    }

    @Test
    fun aBlockedAccountIsRoutedToTheBlockedScreen() {
        signIn("blocked@example.com")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        nextStarted().opens<BlockedActivity>()
        // Requests are recorded as method and path, so the prefix match also accepts any query
        // after the stats path.
        assertTrue(backend.requests.any { it.startsWith("POST api/v1/service/stats/otg") })
    }
}
