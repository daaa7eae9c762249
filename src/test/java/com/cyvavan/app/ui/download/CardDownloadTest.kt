/*
 * Walks the card download flow from CardAttachActivity to CardDownloadActivity, with CardReaders
 * supplying a USB reader and a card image. It checks both the screen and the HTTP requests the
 * backend logged. backend.requests is kept for the whole class, so firstRequest marks where each
 * test's requests begin and requests() drops the ones before it. Errors are caused by swapping the
 * saved api key for a refused one at chosen moments; retryAfterError restores the good key and
 * taps the snackbar's retry. The @After hooks remove the card and reset uploadProcessingPolls, so
 * a test's setup does not carry into the next one.
 */
package com.cyvavan.app.ui.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import api.ApiRequestBuilder
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CardDownloadTest : BackendTest() {

    /**
     * Card images are written here, and the folder is deleted after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun firstRequest() {
        // Recorded before each test, so requests() returns only what that test sent.
        firstRequest = backend.requests.size
    }

    @After
    fun takeCardOut() {
        // Clears the system property that carries the card image path, so the next test starts
        // with no card inserted.
        CardReaders.removeCard()
    }

    @After
    fun answerUploadsAtOnce() = synchronized(backend.state) { backend.state.uploadProcessingPolls = 0 }

    private fun signInWithStatus(email: String) {
        signIn(email)
        // Blocks until the user status arrives and saves it, so screens opened afterwards find it
        // in userPreferences.
        userPreferences.saveUserStatus(ApiRequestBuilder().getUserStatus(userPreferences.getApiKey()).blockingGet().data)
    }

    /** From the attach screen's download button to the download screen, reader and card in place. */
    private fun startDownload(beforeReading: () -> Unit = {}): CardDownloadActivity {
        // The reader is plugged in before the attach screen is built, and the wait below holds
        // until that screen enables its download button.
        CardReaders.plugIn()
        val attach = Robolectric.buildActivity(CardAttachActivity::class.java).setup().get()
        val download = attach.findViewById<Button>(R.id.leftButton)!!
        waitUntil { download.isEnabled }
        download.performClick()
        // nextStarted gives the intent the attach screen launched. Robolectric does not start it,
        // so the download screen is built from it by hand.
        val intent = nextStarted()
        intent.opens<CardDownloadActivity>()
        // beforeReading runs after the launch is recorded but before CardDownloadActivity exists.
        // Tests use this point to revoke the USB permission or take the card out.
        beforeReading()
        return Robolectric.buildActivity(CardDownloadActivity::class.java, intent).setup().get()
    }

    /** From the attach screen's file button, through the document picker, to the download screen. */
    private fun uploadFile(uri: Uri): CardDownloadActivity {
        val attach = Robolectric.buildActivity(CardAttachActivity::class.java).setup().get()
        attach.findViewById<Button>(R.id.rightButton)!!.performClick()
        // The file button asks for ACTION_OPEN_DOCUMENT. receiveResult answers with uri as if the
        // user had picked that file.
        val picker = shadowOf(attach).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(attach).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val intent = nextStarted()
        intent.opens<CardDownloadActivity>()
        return Robolectric.buildActivity(CardDownloadActivity::class.java, intent).setup().get()
    }

    /** The requests this test made (the stand-in serves the whole class). */
    private var firstRequest = 0
    /**
     * drop skips the requests logged before the test: with 12 logged earlier, the list starts at
     * the 13th.
     */
    private fun requests() = backend.requests.drop(firstRequest)

    private fun CardDownloadActivity.snackbarText() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aDriverDownloadsTheirCardFromTheAttachScreenToTheirName() {
        signInWithStatus("driver@example.com")
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        val screen = startDownload()
        val driver = screen.findViewById<TextView>(R.id.statusTextView)!!
        // The status text turns into the holder's names only after the read and the upload both
        // went through; 30 seconds allows for the whole flow.
        waitUntil(30_000) { driver.text.toString() == "MAX MUSTERMANN" }
        // A card read from the reader, unlike a picked file, ends with a confirm-download request
        // carrying the card number.
        waitUntil { requests().any { it.startsWith("POST api/v1/driver/confirm-download") && "cardNumber=1000000000000001" in it } }
        // The retry button is the way on, and it starts DriverActivity.
        screen.findViewById<Button>(R.id.retryButton)!!.performClick()
        nextStarted().opens<DriverActivity>()
    }

    /**
     * Waits for the error shown after [errors] earlier ones, gives the key back and taps Retry; the
     * requests after the next [refuseAfter] one are refused.
     */
    private fun CardDownloadActivity.retryAfterError(errors: Int, key: String, refuseAfter: String? = null) {
        // Each error shown also logs a card-log request. A count above errors therefore means the
        // next error is on screen.
        waitUntil(30_000) { requests().count { it.startsWith("POST api/v1/service/card-log") } > errors }
        userPreferences.setString("apiKey", key)
        // Counts the refuseAfter requests already sent, or 0 when refuseAfter is null.
        val sent = requests().count { refuseAfter != null && it.startsWith(refuseAfter) }
        findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // The wait and the key swap happen while the lock on backend.state is held. Any code
        // synchronized on that object must wait until the key has been refused again, so exactly
        // one more refuseAfter request is let through with the good key.
        if (refuseAfter != null) synchronized(backend.state) {
            waitUntil(30_000) { requests().count { it.startsWith(refuseAfter) } > sent }
            userPreferences.setString("apiKey", "refused")
        }
    }

    @Test
    fun aRefusedUploadOrStatusRequestShowsItsErrorAndRetryGoesOnToTheDriver() {
        signInWithStatus("driver@example.com")
        val key = userPreferences.getApiKey()
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        // With the key refused from the start, the upload is the first request to fail.
        userPreferences.setString("apiKey", "refused")
        val screen = startDownload()
        // refused in turn: the upload, then the upload's status
        screen.retryAfterError(0, key, refuseAfter = "POST api/v1/upload?")
        // The second error is the status request's. This time the key stays good and the flow
        // finishes.
        screen.retryAfterError(1, key)
        waitUntil(30_000) { screen.findViewById<TextView>(R.id.statusTextView)!!.text.toString() == "MAX MUSTERMANN" }
    }

    @Test
    fun aRefusedUserStatusShowsItsErrorAndRetryGoesOnToTheDriver() {
        signInWithStatus("driver@example.com")
        val key = userPreferences.getApiKey()
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        // The first status poll answers processing, which leaves room to change the key before the
        // upload completes.
        synchronized(backend.state) { backend.state.uploadProcessingPolls = 1 }
        val screen = startDownload()
        // the upload's status is still processing once; the key goes while the second answer comes
        waitUntil(30_000) { synchronized(backend.state) { backend.state.uploads.lastOrNull()?.status == "processing" } }
        // Under the state lock: the next poll is allowed to finish, and the key is refused before
        // code synchronized on backend.state can go on to the next request.
        synchronized(backend.state) {
            backend.state.uploadProcessingPolls = 0
            waitUntil(30_000) {
                // Advances the main looper's clock five seconds per check, so status polls posted
                // there with a delay get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                requests().count { it.startsWith("POST api/v1/upload/status") } > 1
            }
            userPreferences.setString("apiKey", "refused")
        }
        // 0 errors, since every earlier request succeeded. Retrying with the good key then reaches
        // the holder's name.
        screen.retryAfterError(0, key)
        waitUntil(30_000) { screen.findViewById<TextView>(R.id.statusTextView)!!.text.toString() == "MAX MUSTERMANN" }
    }

    @Test
    fun aPermissionGrantedWhileTheSystemDialogPausesTheScreenStartsTheDownload() {
        signInWithStatus("driver@example.com")
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        val app = RuntimeEnvironment.getApplication()
        val usb = shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager)
        lateinit var reader: UsbDevice
        // Inside beforeReading the single reader is found and its permission revoked, so the
        // download screen has to ask for it.
        val screen = startDownload {
            reader = (app.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.values.single()
            usb.revokePermission(reader, app.packageName)
        }
        // the system's permission dialog pauses the screen; the grant comes before it resumes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        // The UsbManager shadow is told the permission is granted too, so a later permission check
        // agrees with the broadcast.
        usb.addOrUpdateUsbDevice(reader, true)
        // The permission answer is sent as a broadcast scoped to the app's package, carrying the
        // device and the granted flag.
        app.sendBroadcast(
            Intent("com.cyvavan.app.USB_PERMISSION").setPackage(app.packageName)
                .putExtra(UsbManager.EXTRA_DEVICE, reader).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true)
        )
        // Runs the receiver on the main looper while the screen is still paused.
        shadowOf(Looper.getMainLooper()).idle()
        // The download must start after resume, even though the grant came while the screen was
        // paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        waitUntil(30_000) { screen.findViewById<TextView>(R.id.statusTextView)!!.text.toString() == "MAX MUSTERMANN" }
    }

    @Test
    fun aCardOfAnotherDriverIsRefusedAndNotUploaded() {
        signInWithStatus("driver@example.com")
        CardReaders.insertCard(folder.root, "2000000000000011", "ANNA", "BERZINA")
        val screen = startDownload()
        // A card whose holder is not the signed-in driver ends on not_driver_card_error.
        waitUntil(30_000) { screen.snackbarText() == screen.getString(R.string.not_driver_card_error) }
        // No upload request may follow a refused card.
        assertFalse(requests().any { it.startsWith("POST api/v1/upload") })
    }

    @Test
    fun aCardTakenOutBeforeTheReadShowsTheCardNotFoundError() {
        signInWithStatus("driver@example.com")
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        // The card goes out after the launch is recorded but before the screen reads it.
        val screen = startDownload { CardReaders.removeCard() }
        waitUntil { screen.snackbarText() == screen.getString(R.string.card_not_found_error) }
        assertFalse(requests().any { it.startsWith("POST api/v1/upload") })
    }

    @Test
    fun aCardFilePickedFromStorageUploadsToItsDriver() {
        signInWithStatus("driver@example.com")
        // The same card image is written to a file and sent through the document picker instead of
        // the reader.
        val file = CardReaders.cardFile(folder.root, "1000000000000001", "MAX", "MUSTERMANN")
        val screen = uploadFile(Uri.fromFile(file))
        val driver = screen.findViewById<TextView>(R.id.statusTextView)!!
        waitUntil(30_000) { driver.text.toString() == "MAX MUSTERMANN" }
        // A picked file is uploaded without the confirm-download request that a reader download
        // sends.
        assertFalse(requests().any { it.startsWith("POST api/v1/driver/confirm-download") })
    }

    @Test
    fun anEmptyFileIsNotSentAndShowsTheSendError() {
        signInWithStatus("driver@example.com")
        // newFile creates a zero-byte file, which must end on card_send_error without any upload
        // request.
        val screen = uploadFile(Uri.fromFile(folder.newFile("empty.ddd")))
        waitUntil { screen.snackbarText() == screen.getString(R.string.card_send_error) }
        assertFalse(requests().any { it.startsWith("POST api/v1/upload") })
    }

    @Test
    fun aDriverWithoutFilesOpensTheReaderShopWithTheirLoginLink() {
        signInWithStatus("nodata@example.com")
        val attach = Robolectric.buildActivity(CardAttachActivity::class.java).setup().get()
        // For an account with no files, the share button opens a browser view whose link must
        // carry locale and token query parameters.
        attach.findViewById<Button>(R.id.shareButton)!!.performClick()
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val link = browser.data.toString()
        assertTrue(link, link.startsWith("https://vendor.example/buy/android_card_reader?locale=") && "&token=" in link)
    }

    @Test
    fun aKioskAccountStartsOnTheDownloadStation() {
        signIn("kiosk@example.com")
        // For a kiosk account the splash screen routes straight to CardAttachActivity with isKiosk
        // set to true.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()
        intent.opens<CardAttachActivity>()
        assertTrue(intent.getBooleanExtra("isKiosk", false))
        val station = Robolectric.buildActivity(CardAttachActivity::class.java, intent).setup().get()
        // Built from that intent, the attach screen shows the kiosk title in its action bar.
        assertEquals(station.getString(R.string.kiosk_downloading_activity_title), station.supportActionBar!!.title)
    }
}
