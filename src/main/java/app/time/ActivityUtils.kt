/*
 * Hides the soft keyboard of an activity, using the focused view's window token or, if nothing has
 * focus, the decor view's.
 */
package app.time

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object ActivityUtils {

    /**
     * Hides the soft keyboard of the activity, so it does not stay open over the next screen.
     */
    fun onBeforeFinish(activity: Activity) {
        // If there is neither a focused view nor a window, the method returns and does nothing. A
        // missing or unexpected input service also makes the call a no-op.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
