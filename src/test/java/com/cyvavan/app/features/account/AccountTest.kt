/*
 * Gives the account-screen tests shared helpers on top of BackendTest. signIn is overloaded to
 * also fix the account type and role, texts collects visible strings from a view tree, and other
 * helpers look things up in the screens' RecyclerView lists. Rows are found through the adapter's
 * items, then scrolled to and waited for until a view holder is bound. Because of that, field,
 * fieldError and save also reach rows outside the first screenful. Every lookup waits instead of
 * failing at once, because the lists fill after asynchronous loads.
 */
package com.cyvavan.app.features.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.myprofile.list.form.FormButtonItem
import com.cyvavan.app.features.myprofile.list.form.FormInputItem
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import user.prefs.UserPreferences

/** Helpers for the account screens: their lists, rows and form fields. */
abstract class AccountTest : BackendTest() {

    /**
     * Type and role are written to the preferences right after sign-in, so screens that read them
     * do not depend on a status answer.
     */
    protected fun signIn(email: String, type: UserPreferences.AccountType, role: UserPreferences.Role) {
        signIn(email)
        userPreferences.setUserType(type)
        userPreferences.setUserRole(role)
    }

    /** The texts of the visible text views under the view. */
    protected fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, so its children are never reached.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and edit fields are TextViews too, so their texts are collected as well.
        view is TextView -> listOf(view.text.toString())
        // Children are walked in order, so a row with a title and then a value yields the title
        // first.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)

    protected fun Activity.list(id: Int = R.id.recycler_list): RecyclerView = findViewById(id)!!

    /**
     * The adapter must be a ListDelegationAdapter or the cast fails, and a null item list gives an
     * empty list.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun RecyclerView.items(): List<DisplayableItem> =
        (adapter as ListDelegationAdapter<List<DisplayableItem>>).items.orEmpty()

    /** The row of the first item that matches, scrolled into view. */
    protected fun RecyclerView.row(match: (DisplayableItem) -> Boolean): View {
        waitUntil { items().any(match) }
        // When several items match, the first position is used.
        val position = items().indexOfFirst(match)
        // RecyclerView binds holders only near the laid-out area. findViewHolderForAdapterPosition
        // stays null until the scroll has bound this position, hence the wait.
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun RecyclerView.rowWithText(text: String): View {
        // Only rows currently attached as children are searched, with no scrolling. A row matches
        // when any of its visible texts equals the text exactly.
        waitUntil { (0 until childCount).any { text in texts(getChildAt(it)) } }
        return (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Returns the EditText with id input in the FormInputItem row whose key matches.
     */
    protected fun RecyclerView.field(key: String): EditText =
        row { it is FormInputItem && it.key == key }.findViewById(R.id.input)!!

    /** The error shown under the field, once the list shows one. */
    protected fun RecyclerView.fieldError(key: String): String {
        // The row is looked up again on every call, because rebinding can put the item in a
        // different view.
        fun error() = row { it is FormInputItem && it.key == key }.findViewById<TextInputLayout>(R.id.input_layout)!!.error
        // Besides a non-null error, the list itself must be visible.
        waitUntil { visibility == View.VISIBLE && error() != null }
        return error().toString()
    }

    /**
     * Clicks the button in the first FormButtonItem row.
     */
    protected fun RecyclerView.save() {
        row { it is FormButtonItem }.findViewById<View>(R.id.button)!!.performClick()
    }
}
