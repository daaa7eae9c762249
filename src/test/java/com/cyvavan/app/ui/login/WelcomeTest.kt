/*
 * Checks that the login activity's terms button starts the terms activity with document type
 * terms_of_service. That activity must then request the English terms path from the backend and
 * show the title and the document text, with the HTML rendered rather than left as tags.
 */
package com.cyvavan.app.ui.login

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.ui.conditions.TOSActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class WelcomeTest : BackendTest() {

    @Test
    fun theTermsButtonShowsTheTermsOfService() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.terms_button)!!.performClick()
        val intent = nextStarted()
        intent.opens<TOSActivity>()
        assertEquals("terms_of_service", intent.getStringExtra("document_type"))

        val terms = Robolectric.buildActivity(TOSActivity::class.java, intent).setup().get()
        // The progress bar going to GONE marks the end of loading; the title and text are read
        // only after that.
        waitUntil { terms.findViewById<View>(R.id.progress_bar)!!.visibility == View.GONE }
        assertEquals("Terms of service", terms.findViewById<TextView>(R.id.title_text_view)!!.text.toString())
        val content = terms.findViewById<TextView>(R.id.subtitle_text_view)!!.text.toString()
        assertTrue(content, content.contains("By using the app you agree to these terms."))
        assertTrue(content, !content.contains("<p>"))
        assertTrue(backend.requests.any { "user/terms-of-use/en/terms_of_service" in it })
    }
}
