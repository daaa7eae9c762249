/*
 * Shows a toast with the given text and duration from any context.
 */
package ui

import android.content.Context
import android.widget.Toast

/** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
fun Context.showToast(message: String, duration: Int) {
    Toast.makeText(this, message, duration).show()
}
