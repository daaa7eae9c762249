/*
 * Edits the profile details form for a private driver, saves, and checks the backend user and a
 * reopened form. The phone is stored on the user itself and the city inside its personData map. A
 * business driver who enters an e-mail already used by another account sees the backend's message
 * under the field, and the stored e-mail stays unchanged.
 */
package com.cyvavan.app.features.account

import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J45: the profile and personal data are saved on the stand-in and show when the screen opens again. */
class ProfileDetailsTest : AccountTest() {

    private fun open() = Robolectric.buildActivity(ProfileDetailsActivity::class.java).setup().get()

    private fun user() = synchronized(backend.state) { backend.state.userByEmail("driver@example.com")!! }

    @Test
    fun aSavedChangeShowsAfterReopening() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        val activity = open()
        val list = activity.list()
        // The form starts out with the phone stored on the backend.
        assertEquals("+49 1500000001", list.field("phone").text.toString())
        list.field("phone").setText("+49 1500000099")
        list.field("city").setText("Hamburg")
        list.save()
        waitUntil { "Changes saved" in texts(activity) }
        assertEquals("+49 1500000099", user().phone)
        assertEquals("Hamburg", user().personData!!["city"])

        // A new screen must load the saved phone and city back into its form.
        val again = open().list()
        assertEquals("+49 1500000099", again.field("phone").text.toString())
        assertEquals("Hamburg", again.field("city").text.toString())
    }

    @Test
    fun anEmailTheBackendRefusesShowsUnderTheField() {
        signIn("acmedriver@example.com", AccountType.BUSINESS, Role.DRIVER)
        val list = open().list()
        list.field("email").setText("admin@example.com")
        list.save()
        assertEquals("This e-mail is already registered", list.fieldError("email"))
        // The account is looked up by first name, because its e-mail is the value being changed.
        assertEquals("acmedriver@example.com", synchronized(backend.state) { backend.state.users.first { it.firstName == "Anna" }.email })
    }
}
