/*
 * Builds driver profile data from the stored username and email. It returns null only when no
 * username is stored; the email is passed on without a check.
 */
package com.cyvavan.app.features.profile.api.impl

import com.cyvavan.app.features.profile.api.ProfileDataProvider
import com.cyvavan.app.features.profile.model.ProfileData
import user.prefs.UserPreferences

class DriverProfileDataProvider(private val userPreferences: UserPreferences) : ProfileDataProvider {
    override fun getProfileData(): ProfileData? {
        val username = userPreferences.getUsername() ?: return null
        val email = userPreferences.getEmail()

        return ProfileData.Driver(username, email)
    }
}
