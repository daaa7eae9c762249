/*
 * Opens the company details form of a business admin and checks that it is filled from the backend
 * company. It then saves changes and reads them back from the backend and from a reopened screen.
 * company follows the account to its company under the backend state's lock. An invalid e-mail
 * shows its message under the field and leaves the stored value as it was.
 */
package com.cyvavan.app.features.account

import com.cyvavan.app.features.companydetails.CompanyDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J46: the company's details load, save on the stand-in and show when the screen opens again. */
class CompanyDetailsTest : AccountTest() {

    private fun open() = Robolectric.buildActivity(CompanyDetailsActivity::class.java).setup().get()

    private fun company(email: String) = synchronized(backend.state) { backend.state.companyOf(backend.state.userByEmail(email)!!) }

    @Test
    fun aSavedChangeShowsAfterReopening() {
        signIn("admin@example.com", AccountType.BUSINESS, Role.ADMIN)
        val activity = open()
        val list = activity.list()
        assertEquals(company("admin@example.com").name, list.field("name").text.toString())
        list.field("name").setText("Acme Haulage")
        list.field("phone").setText("+371 26000009")
        list.save()
        waitUntil { "Changes saved" in texts(activity) }
        assertEquals("Acme Haulage", company("admin@example.com").name)
        // The form's phone field is stored under the key phone_nr in the company details.
        assertEquals("+371 26000009", company("admin@example.com").details["phone_nr"])

        // A freshly built screen must show the saved name in its form too.
        assertEquals("Acme Haulage", open().list().field("name").text.toString())
    }

    @Test
    fun fieldsTheBackendRefusesShowItsMessage() {
        signIn("emptyco@example.com", AccountType.BUSINESS, Role.ADMIN)
        // The stored e-mail is read first, so the refused save can be shown to change nothing.
        val before = company("emptyco@example.com").details["email"]
        val list = open().list()
        list.field("email").setText("not-an-e-mail")
        list.save()
        assertEquals("Enter a valid e-mail", list.fieldError("email"))
        assertEquals(before, company("emptyco@example.com").details["email"])
    }
}
