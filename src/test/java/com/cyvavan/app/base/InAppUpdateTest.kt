/*
 * Drives the update prompt with Play Core's FakeAppUpdateManager. The fake is installed in
 * App.instance.updateController before each login screen is built, so the screen reads it. A
 * version turned down is not offered again when login opens once more, but a newer version code is
 * offered. Accepting it runs the fake download: its start shows a toast, and its end shows a
 * dialog whose positive button starts the install.
 */
package com.cyvavan.app.base

import android.content.DialogInterface
import app.res.UpdatePreferences
import com.cyvavan.app.App
import com.cyvavan.app.BackendTest
import com.cyvavan.app.ui.login.LoginActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class InAppUpdateTest : BackendTest() {

    @Test
    fun anUpdateIsOfferedOnceAndItsDownloadAsksToInstall() {
        val playStore = FakeAppUpdateManager(App.instance)
        playStore.setUpdateAvailable(345)
        App.instance.updateController = UpdatePreferences(App.instance, playStore)

        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitUntil { playStore.isConfirmationDialogVisible }
        playStore.userRejectsUpdate()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitUntil { true }
        // The assertion message states the rule: a rejected version code is not offered again
        // right away.
        assertFalse("the same version is not asked for again at once", playStore.isConfirmationDialogVisible)

        // The controller is rebuilt around the same fake, which now announces version code 346
        // instead of 345.
        App.instance.updateController = UpdatePreferences(App.instance, playStore.apply { setUpdateAvailable(346) })
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitUntil { playStore.isConfirmationDialogVisible }
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Downloading the update…", ShadowToast.getTextOfLatestToast())
        playStore.downloadCompletes()
        waitUntil { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The fake marks its install splash screen visible once the app asks it to complete the
        // update.
        waitUntil { playStore.isInstallSplashScreenVisible }
        assertTrue(playStore.isInstallSplashScreenVisible)
    }
}
