/*
 * Fills the change-password form with the old, new and repeated passwords, saves, and checks the
 * backend's stored password and the screen's messages. changePassword builds the screen, types
 * into the OLD, NEW and NEW_REPEATED fields and taps save. It returns the activity so tests can
 * wait on its texts, and the repetition defaults to the new password. A wrong old password is
 * refused with a field error and leaves the stored password unchanged. A differing repetition is
 * refused without any request being sent.
 */
package com.cyvavan.app.features.account

import android.text.InputType
import com.cyvavan.app.features.changepassword.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.prefs.UserPreferences.AccountType
import user.prefs.UserPreferences.Role

/** J47: the old, new and repeated password; the backend checks the old one. */
class ChangePasswordTest : AccountTest() {

    /**
     * Reads the account's stored password while holding the backend state's lock.
     */
    private fun password(email: String) = synchronized(backend.state) { backend.state.userByEmail(email)!!.password }

    private fun changePassword(old: String, new: String, repeated: String = new) =
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get().also {
            val list = it.list()
            list.field("OLD").setText(old)
            list.field("NEW").setText(new)
            list.field("NEW_REPEATED").setText(repeated)
            list.save()
        }

    @Test
    fun theNewPasswordIsStoredAndASnackbarSaysSo() {
        signIn("nodata@example.com", AccountType.PRIVATE, Role.DRIVER)
        val activity = changePassword("secret1", "secret22")
        waitUntil { "Your password was changed" in texts(activity) }
        assertEquals("secret22", password("nodata@example.com"))
        // The flags combine as 0x01 or 0x80, which is 0x81, so the new password is typed masked.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.list().field("NEW").inputType)
        // After a successful change the old-password field is emptied.
        assertEquals("", activity.list().field("OLD").text.toString())
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        val activity = changePassword("wrong-one", "secret22")
        assertEquals("Wrong password", activity.list().fieldError("OLD"))
        waitUntil { "The current password is wrong" in texts(activity) }
        assertEquals("secret1", password("driver@example.com"))
    }

    @Test
    fun aRepetitionThatDiffersIsRefusedBeforeAskingTheBackend() {
        signIn("driver@example.com", AccountType.PRIVATE, Role.DRIVER)
        // The request count taken before and compared after shows the mismatch is caught without
        // any call.
        val calls = backend.requests.size
        val activity = changePassword("secret1", "secret22", "secret23")
        assertEquals("The passwords do not match", activity.list().fieldError("NEW_REPEATED"))
        assertEquals(calls, backend.requests.size)
    }
}
