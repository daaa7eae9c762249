/*
 * Describes one profile menu entry: its kind, icon and title resources, a loading flag, and an
 * optional callback that receives the kind.
 */
package com.cyvavan.app.features.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProfileDestination(
    val kind: Kind,
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    var showLoading: Boolean = false
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var action: ((Kind) -> Unit)? = null

    enum class Kind {
        CARD_DOWNLOAD,
        COMPANY_PAYMENTS,
        DRIVER_PAYMENTS,
        BUY_READER,
        MY_PROFILE,
        SETTINGS,
        INFO,
        LOGOUT
    }
}
