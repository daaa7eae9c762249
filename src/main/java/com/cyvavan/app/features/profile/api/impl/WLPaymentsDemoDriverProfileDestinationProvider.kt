/*
 * Supplies the fixed rows of this profile menu in display order: driver payments, my profile,
 * settings, info and logout. It has no card download row.
 */
package com.cyvavan.app.features.profile.api.impl

import com.cyvavan.app.R
import com.cyvavan.app.features.profile.api.ProfileDestinationProvider
import com.cyvavan.app.features.profile.model.ProfileDestination

class WLPaymentsDemoDriverProfileDestinationProvider: ProfileDestinationProvider {
    override fun getProfileDestinations(): List<ProfileDestination> {
        // Without a BUY_READER row, setting linkLoading still rebuilds the list but changes no
        // row.
        return listOf(
            ProfileDestination(ProfileDestination.Kind.DRIVER_PAYMENTS, R.drawable.payments_icon, R.string.payments_subscription),
            ProfileDestination(ProfileDestination.Kind.MY_PROFILE, R.drawable.profile_icon, R.string.my_profile),
            ProfileDestination(ProfileDestination.Kind.SETTINGS, R.drawable.settings_icon, R.string.settings),
            ProfileDestination(ProfileDestination.Kind.INFO, R.drawable.info_icon, R.string.info),
            ProfileDestination(ProfileDestination.Kind.LOGOUT, R.drawable.logout_icon, R.string.logout),
        )
    }
}
