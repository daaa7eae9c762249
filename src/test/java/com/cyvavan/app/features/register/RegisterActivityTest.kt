/*
 * Drives the registration form through its views. openForm builds RegisterActivity and waits for
 * the register button, type sets a field's text, pickFirstCountry chooses a country from the list,
 * and errorOf reads a TextInputLayout's error. A filled form must start the success screen, finish
 * the form and create a user whose company is private. A bad e-mail with an empty last name must
 * show both errors, none on the filled first name, and send no register request.
 */
package com.cyvavan.app.features.register

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.features.register.success.RegisterSuccessActivity
import com.cyvavan.app.features.register.ui.RegisterActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The registration form against the backend stand-in: a filled form registers and opens the
 * success screen; a bad e-mail and an empty field stop it before any call.
 */
class RegisterActivityTest : BackendTest() {

    private fun openForm(): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.register_button) != null }
        return activity
    }

    private fun RegisterActivity.type(id: Int, text: String) {
        findViewById<TextView>(id)!!.text = text
    }

    /** Opens the country list from the form and picks its first row, which returns to the form. */
    private fun RegisterActivity.pickFirstCountry() {
        findViewById<View>(R.id.country_input)!!.performClick()
        waitUntil { (findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        // The wait ends when the picked country is written back into the form's field.
        waitUntil { findViewById<TextView>(R.id.country_input)?.text?.isNotEmpty() == true }
    }

    private fun RegisterActivity.errorOf(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString()

    @Test
    fun aFilledFormRegistersAndOpensTheSuccessScreen() {
        val activity = openForm()
        activity.type(R.id.first_name_input, "Rita")
        activity.type(R.id.last_name_input, "Register")
        activity.type(R.id.email_input, "rita.register@example.com")
        activity.pickFirstCountry()
        activity.findViewById<Button>(R.id.register_button)!!.performClick()

        nextStarted().opens<RegisterSuccessActivity>()
        assertTrue(activity.isFinishing)
        synchronized(backend.state) {
            val user = backend.state.userByEmail("rita.register@example.com")
            assertNotNull(user)
            assertEquals("private", backend.state.companyOf(user!!).type)
        }
    }

    @Test
    fun aBadEmailAndAnEmptyFieldShowTheirErrors() {
        // A lambda so the count can be taken before and after, since earlier requests may already
        // be logged.
        val registerCalls = { backend.requests.count { it.contains("user/register") } }
        val callsBefore = registerCalls()
        val activity = openForm()
        activity.type(R.id.first_name_input, "Rita")
        activity.type(R.id.email_input, "rita.register@")
        activity.findViewById<Button>(R.id.register_button)!!.performClick()
        // The errors are set after the click, so the e-mail error is awaited before all three
        // fields are checked.
        waitUntil { activity.errorOf(R.id.email_layout) != null }

        assertEquals(activity.getString(R.string.register_error_email), activity.errorOf(R.id.email_layout))
        assertEquals(activity.getString(R.string.register_error_required), activity.errorOf(R.id.last_name_layout))
        assertNull(activity.errorOf(R.id.first_name_layout))
        // An unchanged count means validation stopped the form before any register request.
        assertEquals(callsBefore, registerCalls())
    }
}
