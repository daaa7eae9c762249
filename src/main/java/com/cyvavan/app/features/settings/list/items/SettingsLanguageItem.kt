/*
 * A settings row item carrying the language in use; its click hands the destination to the action
 * set on it.
 */
package com.cyvavan.app.features.settings.list.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.models.Language
import com.cyvavan.app.features.settings.models.SettingsDestination

/**
 * The language row: its title and the language in use.
 */
data class SettingsLanguageItem(
    val destination: SettingsDestination,
    @DrawableRes val drawableRes: Int,
    @StringRes val titleRes: Int,
    val currentLanguage: Language,
) : DisplayableItem {
    var action: ((SettingsDestination) -> Unit)? = null
        private set

    /**
     * 700, apart from the graph row's 701.
     */
    override val itemId: Long = 700L
    /**
     * Computed once from the constructor properties, so a different currentLanguage gives a
     * different hash; action is not part of it.
     */
    override val itemHash: Int = hashCode()

    fun setAction(action: (SettingsDestination) -> Unit) {
        this.action = action
    }
}
