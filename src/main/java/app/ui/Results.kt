/*
 * Tells whether an activity result code equals Activity.RESULT_OK.
 */
package app.ui

import android.app.Activity

val Int.isResultOk: Boolean get() = this == Activity.RESULT_OK
