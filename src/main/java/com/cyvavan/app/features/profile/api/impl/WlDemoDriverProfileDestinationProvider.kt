/*
 * Supplies the shortest fixed menu of these providers, four rows in display order: my profile,
 * settings, info and logout.
 */
package com.cyvavan.app.features.profile.api.impl

import com.cyvavan.app.R
import com.cyvavan.app.features.profile.api.ProfileDestinationProvider
import com.cyvavan.app.features.profile.model.ProfileDestination

class WlDemoDriverProfileDestinationProvider: ProfileDestinationProvider {
    override fun getProfileDestinations(): List<ProfileDestination> {
        // With no BUY_READER row here, linkLoading changes affect no row, though each change still
        // rebuilds the list.
        return listOf(
            ProfileDestination(ProfileDestination.Kind.MY_PROFILE, R.drawable.profile_icon, R.string.my_profile),
            ProfileDestination(ProfileDestination.Kind.SETTINGS, R.drawable.settings_icon, R.string.settings),
            ProfileDestination(ProfileDestination.Kind.INFO, R.drawable.info_icon, R.string.info),
            ProfileDestination(ProfileDestination.Kind.LOGOUT, R.drawable.logout_icon, R.string.logout),
        )    }
}
