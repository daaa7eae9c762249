/*
 * A settings row item whose click hands its destination to the action set on it.
 */
package com.cyvavan.app.features.settings.list.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.settings.models.SettingsDestination

/**
 * The row that opens the activity-graph configuration.
 */
data class SettingsGraphConfigurationItem(
    val destination: SettingsDestination,
    @DrawableRes val drawableRes: Int,
    @StringRes val titleRes: Int,
) : DisplayableItem {
    /**
     * Not a constructor property, so equals, hashCode and copy ignore it; a copy starts with no
     * action.
     */
    var action: ((SettingsDestination) -> Unit)? = null
        private set

    /**
     * Every instance shares this id.
     */
    override val itemId: Long = 701L
    override val itemHash: Int = hashCode()

    fun setAction(action: (SettingsDestination) -> Unit) {
        this.action = action
    }
}
