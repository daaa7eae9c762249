/*
 * Hides the soft keyboard for the activity's focused view and then clears that focus; when no view
 * has focus, nothing happens.
 */
package app.time

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Tidies up a form screen the user leaves: the keyboard goes away with it.
 */
object ExitHelper {
    fun exit(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
