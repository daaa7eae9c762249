/*
 * List adapter for the profile tab that hands each row to one of three delegates: driver info,
 * company info or a destination.
 */
package com.cyvavan.app.features.profile.list

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.list.delegates.CompanyProfileInfoDelegate
import com.cyvavan.app.features.profile.list.delegates.DriverProfileInfoDelegate
import com.cyvavan.app.features.profile.list.delegates.ProfileDestinationDelegate
import com.cyvavan.app.features.profile.list.items.CompanyProfileInfoItem
import com.cyvavan.app.features.profile.list.items.DriverProfileInfoItem
import com.cyvavan.app.features.profile.list.items.ProfileDestinationItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The profile list. Each row's view type is its item id (500 driver info, 501 destination, 502
 * company info), which the decoration delegates test.
 */
class ProfileAdapter : ListDelegationAdapter<List<DisplayableItem>>() {
    /**
     * Delegates are registered under explicit view types taken from the items' Long id constants,
     * converted to Int. The ids must stay distinct, and the decoration delegates rely on the same
     * view types.
     */
    init {
        delegatesManager
            .addDelegate(DriverProfileInfoItem.DRIVER_PROFILE_INFO_ID.toInt(), DriverProfileInfoDelegate())
            .addDelegate(ProfileDestinationItem.PROFILE_DESTINATION_ID.toInt(), ProfileDestinationDelegate())
            .addDelegate(CompanyProfileInfoItem.COMPANY_PROFILE_INFO_ID.toInt(), CompanyProfileInfoDelegate())
    }
}
