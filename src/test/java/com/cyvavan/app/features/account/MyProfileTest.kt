/*
 * Checks which rows the my-profile screen lists for each account type. A business admin gets four
 * rows, including company details, which opens its screen. A private driver gets three rows
 * without it. Each test waits for the row count, then compares all visible texts of the list in
 * order.
 */
package com.cyvavan.app.features.account

import com.cyvavan.app.features.companydetails.CompanyDetailsActivity
import com.cyvavan.app.features.myprofile.MyProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J44: my profile lists the account screens the user may open. */
class MyProfileTest : AccountTest() {

    private fun open() = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()

    @Test
    fun companyAdminSeesTheFourRowsAndOpensCompanyDetails() {
        signIn("admin@example.com", AccountType.BUSINESS, Role.ADMIN)
        val activity = open()
        val list = activity.list()
        waitUntil { list.childCount == 4 }
        // Each row shows one text, so texts lists the rows in display order.
        assertEquals(listOf("Profile details", "Company details", "Change password", "Delete account"), texts(list))
        list.rowWithText("Company details").performClick()
        nextStarted().opens<CompanyDetailsActivity>()
    }

    @Test
    fun aPrivateDriverHasNoCompanyDetails() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        val list = open().list()
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Profile details", "Change password", "Delete account"), texts(list))
    }
}
