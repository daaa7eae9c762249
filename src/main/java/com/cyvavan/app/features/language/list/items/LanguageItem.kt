/*
 * Wraps a Language and its selected flag as a list row; every row shares one item id, and itemHash
 * is fixed at construction.
 */
package com.cyvavan.app.features.language.list.items

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.models.Language

class LanguageItem(
    val language: Language,
    val isSelected: Boolean
) : DisplayableItem {

    companion object {
        const val LANGUAGE_ID = 600L
    }

    var action: ((String, Boolean) -> Unit)? = null

    override val itemId = LANGUAGE_ID
    override val itemHash = hashCode()
}
