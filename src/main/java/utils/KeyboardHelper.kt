/*
 * hideKeyboard passes the activity to ActivityUtils.onBeforeFinish and returns its result.
 */
package utils

import android.app.Activity
import app.time.ActivityUtils

object KeyboardHelper {

    fun hideKeyboard(activity: Activity) = ActivityUtils.onBeforeFinish(activity)
}
