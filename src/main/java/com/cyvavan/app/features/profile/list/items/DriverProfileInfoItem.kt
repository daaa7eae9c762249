/*
 * Wraps driver profile data as a list row whose id is always 500, shared by every instance.
 */
package com.cyvavan.app.features.profile.list.items

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.model.ProfileData

data class DriverProfileInfoItem(
    val driverData: ProfileData.Driver
): DisplayableItem {

    companion object {
        const val DRIVER_PROFILE_INFO_ID = 500L
    }

    override val itemId: Long = DRIVER_PROFILE_INFO_ID
    /**
     * The data-class hashCode() covers only driverData and is computed once at construction, so
     * equal driver data yields equal hashes.
     */
    override val itemHash: Int = hashCode()
}
