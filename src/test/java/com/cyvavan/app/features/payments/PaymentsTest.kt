/*
 * Base for the payment tests. Its texts helpers flatten a view tree, depth first, into the strings
 * of its visible text views, so tests assert on what the user sees and in that order.
 */
package com.cyvavan.app.features.payments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvavan.app.BackendTest

/** The payment screens against the backend stand-in, read by their visible texts. */
abstract class PaymentsTest : BackendTest() {

    /** The texts of the visible text views under the view. */
    protected fun texts(view: View): List<String> = when {
        // A group that is not VISIBLE hides all its children, so the walk stops there; INVISIBLE
        // and GONE are both skipped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity) = texts(activity.window.decorView)
}
