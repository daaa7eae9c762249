/*
 * Lists the profile screen's destinations in a fixed order, based on the stored account type and
 * role.
 */
package com.cyvavan.app.features.myprofile.api

import com.cyvavan.app.features.myprofile.model.MyProfileDestination
import user.prefs.UserPreferences

/**
 * The rows of the profile screen for the signed-in user. Company details are offered to the
 * administrator of a business account only, the one who may change them.
 */
class MyProfileDestinationProvider(private val userPreferences: UserPreferences) {

    fun getDestinations(): List<MyProfileDestination> {
        // For example, a business account with role ADMIN gets four rows; any other type or role
        // gets three, because takeIf yields null and listOfNotNull drops it.
        val isCompanyAdmin = userPreferences.getUserType() == UserPreferences.AccountType.BUSINESS &&
            userPreferences.getUserRole() == UserPreferences.Role.ADMIN
        return listOfNotNull(
            MyProfileDestination.PROFILE_DETAILS,
            MyProfileDestination.COMPANY_DETAILS.takeIf { isCompanyAdmin },
            MyProfileDestination.CHANGE_PASSWORD,
            MyProfileDestination.DELETE_ACCOUNT,
        )
    }
}
