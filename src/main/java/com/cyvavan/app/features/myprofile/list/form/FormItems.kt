/*
 * Holds the form rows. Each is a data class whose constructor values decide equality and itemHash,
 * while action is a body property set after construction. Because of that, equals and copy()
 * ignore action, and a copied row has no action until one is set again.
 */
package com.cyvavan.app.features.myprofile.list.form

import android.text.InputType
import androidx.annotation.StringRes
import com.cyvavan.app.core.list.DisplayableItem

/**
 * Rows of the forms under my profile (profile and company details, password, account deletion).
 * Each row names its field by key; actions report the user's input by that key.
 */

/** A text field; action gets every change of its text. */
data class FormInputItem(
    val key: String,
    @StringRes val hintId: Int,
    val text: String,
    val error: String? = null,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
) : DisplayableItem {
    var action: ((key: String, text: String) -> Unit)? = null
    /**
     * Every input row has this same itemId; the other row kinds use the next numbers.
     */
    override val itemId: Long = 900L
    /**
     * It is computed after the constructor values are set, so it covers the key, hint, text, error
     * and input type.
     */
    override val itemHash: Int = hashCode()
}

/** A choice among options (code to name); action gets the code picked. */
data class FormChoiceItem(
    val key: String,
    @StringRes val hintId: Int,
    val options: List<Pair<String, String>>,
    val selected: String?,
    val error: String? = null,
) : DisplayableItem {
    var action: ((key: String, code: String) -> Unit)? = null
    override val itemId: Long = 901L
    override val itemHash: Int = hashCode()
}

/** A line of text; when action is set the text is a link. */
data class FormTextItem(val text: String) : DisplayableItem {
    var action: (() -> Unit)? = null
    override val itemId: Long = 902L
    override val itemHash: Int = hashCode()
}

data class FormButtonItem(@StringRes val titleId: Int) : DisplayableItem {
    var action: (() -> Unit)? = null
    override val itemId: Long = 903L
    override val itemHash: Int = hashCode()
}
