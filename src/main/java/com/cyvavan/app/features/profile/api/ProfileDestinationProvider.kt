/*
 * Source of the destinations listed on the profile tab.
 */
package com.cyvavan.app.features.profile.api

import com.cyvavan.app.features.profile.model.ProfileDestination

interface ProfileDestinationProvider {
    fun getProfileDestinations(): List<ProfileDestination>
}
