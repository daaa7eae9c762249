/*
 * Supplies the fixed rows of this profile menu: card download, my profile, settings, info and
 * logout, in display order. It has no payments or reader row.
 */
package com.cyvavan.app.features.profile.api.impl

import com.cyvavan.app.R
import com.cyvavan.app.features.profile.api.ProfileDestinationProvider
import com.cyvavan.app.features.profile.model.ProfileDestination

class WlDriverProfileDestinationProvider : ProfileDestinationProvider {
    override fun getProfileDestinations(): List<ProfileDestination> {
        // New objects are built on every call, so the action the view model sets on them lasts
        // only for one rebuild.
        return listOf(
            ProfileDestination(ProfileDestination.Kind.CARD_DOWNLOAD, R.drawable.download_icon, R.string.download_card_title),
            ProfileDestination(ProfileDestination.Kind.MY_PROFILE, R.drawable.profile_icon, R.string.my_profile),
            ProfileDestination(ProfileDestination.Kind.SETTINGS, R.drawable.settings_icon, R.string.settings),
            ProfileDestination(ProfileDestination.Kind.INFO, R.drawable.info_icon, R.string.info),
            ProfileDestination(ProfileDestination.Kind.LOGOUT, R.drawable.logout_icon, R.string.logout),
        )
    }
}
