/*
 * Checks the info screen: the contact it shows comes from the backend, and tapping the e-mail
 * opens mail. Without a backend answer, a default address shows and the phone is hidden. open
 * passes the kind as the kind extra of the starting intent. A further test reads the app manifest
 * from disk and checks that its queries block declares the mail and phone intents these contacts
 * start.
 */
package com.cyvavan.app.features.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.cyvavan.app.R
import com.cyvavan.app.features.info.InfoActivity
import com.cyvavan.app.features.info.model.InfoKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J52: the distributor's contact from the stand-in; tapping the e-mail opens mail. */
class InfoTest : AccountTest() {

    private fun open(kind: InfoKind) = Robolectric.buildActivity(
        InfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InfoActivity::class.java).putExtra("kind", kind),
    ).setup().get()

    @Test
    fun theDistributorsContactOpensMail() {
        signIn("driver@example.com")
        val activity = open(InfoKind.INFO)
        // The e-mail text appearing marks the load as done, and the phone shows along with it.
        waitUntil { "support@distributor.example" in texts(activity) }
        assertTrue("+371 20000000" in texts(activity))
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@distributor.example"))
        // A resolvable activity is registered for the mailto intent before the tap.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        activity.findViewById<android.view.View>(R.id.contact_email)!!.performClick()
        assertEquals("mailto:support@distributor.example", nextStarted().dataString)
    }

    /** From Android 11 an app sees only the apps it declares: the mail (J48, J52) and phone (J52) apps the contacts open. */
    @Test
    fun theManifestDeclaresTheMailAndPhoneAppsItOpens() {
        // The path is resolved against the working directory, which is the module root when unit
        // tests run. Only the first queries block is searched, and DOT_MATCHES_ALL with the lazy
        // group lets a block span several lines.
        val queries = Regex("<queries>(.*?)</queries>", RegexOption.DOT_MATCHES_ALL).find(File("src/main/AndroidManifest.xml").readText())!!
        val intents = Regex("<intent>(.*?)</intent>", RegexOption.DOT_MATCHES_ALL).findAll(queries.value).map { it.value }.toList()
        // Intent.ACTION_SENDTO holds the full action string, so one intent element must name both
        // it and the mailto scheme.
        assertTrue(intents.any { Intent.ACTION_SENDTO in it && "android:scheme=\"mailto\"" in it })
        assertTrue(intents.any { Intent.ACTION_DIAL in it && "android:scheme=\"tel\"" in it })
    }

    @Test
    fun withoutAnAnswerTheDefaultAddressShowsAndNoPhone() {
        // With a key the backend refuses, the screen falls back to its defaults.
        userPreferences.setString("apiKey", "no-such-key")
        val activity = open(InfoKind.WL_REGISTER)
        waitUntil { "info@company.example" in texts(activity) }
        assertTrue("Accounts are opened by your distributor" in texts(activity))
        // Checking for not VISIBLE accepts both gone and invisible.
        assertTrue(activity.findViewById<android.view.View>(R.id.info_phone)!!.visibility != android.view.View.VISIBLE)
    }
}
