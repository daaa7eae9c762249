/*
 * Wraps one profile navigation entry as a list row, and every such row shares id 501.
 */
package com.cyvavan.app.features.profile.list.items

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.model.ProfileDestination

data class ProfileDestinationItem(
    val destination: ProfileDestination
): DisplayableItem {

    companion object {
        const val PROFILE_DESTINATION_ID = 501L
    }

    override val itemId: Long = PROFILE_DESTINATION_ID
    /**
     * The hash covers the whole destination, including the showLoading value it had when this item
     * was built.
     */
    override val itemHash: Int = hashCode()
}
