/*
 * Builds company profile data from stored preferences. It returns null when the username or driver
 * count is missing, which leaves the profile list without an info item.
 */
package com.cyvavan.app.features.profile.api.impl

import com.cyvavan.app.features.profile.api.ProfileDataProvider
import com.cyvavan.app.features.profile.model.ProfileData
import user.prefs.UserPreferences

class CompanyProfileDataProvider(private val userPreferences: UserPreferences) : ProfileDataProvider {
    override fun getProfileData(): ProfileData? {
        val username = userPreferences.getUsername() ?: return null

        val driverCount = userPreferences.driverCount ?: return null
        // vehiclesCount does not stop the build; it is passed on in its string form.
        val vehicleCount = userPreferences.vehiclesCount.toString()

        return ProfileData.Company(
            username,
            driverCount,
            vehicleCount
        )
    }
}
