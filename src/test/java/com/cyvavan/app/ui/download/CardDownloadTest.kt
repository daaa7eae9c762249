package com.cyvavan.app.ui.download

import android.widget.Button
import android.widget.TextView
import api.ApiRequestBuilder
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric

class CardDownloadTest : BackendTest() {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun takeCardOut() = CardReaders.removeCard()

    private fun signInWithStatus(email: String) {
        signIn(email)
        userPreferences.saveUserStatus(ApiRequestBuilder().getUserStatus(userPreferences.getApiKey()).blockingGet().data)
    }

    @Test
    fun aDriverDownloadsTheirCardFromTheAttachScreenToTheirName() {
        signInWithStatus("driver@example.com")
        CardReaders.plugIn()
        CardReaders.insertCard(folder.root, "1000000000000001", "MAX", "MUSTERMANN")

        val attach = Robolectric.buildActivity(CardAttachActivity::class.java).setup().get()
        val download = attach.findViewById<Button>(R.id.leftButton)!!
        waitUntil { download.isEnabled }
        download.performClick()
        val intent = nextStarted()
        intent.opens<CardDownloadActivity>()

        val screen = Robolectric.buildActivity(CardDownloadActivity::class.java, intent).setup().get()
        val driver = screen.findViewById<TextView>(R.id.statusTextView)!!
        waitUntil(30_000) { driver.text.toString() == "MAX MUSTERMANN" }
        waitUntil { backend.requests.any { it.startsWith("POST api/v1/driver/confirm-download") && "cardNumber=1000000000000001" in it } }
        assertTrue(backend.requests.any { it.startsWith("POST api/v1/upload?") })
    }
}
