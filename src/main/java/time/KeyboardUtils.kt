package time

import android.app.Activity
import app.time.ActivityUtils

object KeyboardUtils {

    fun hideKeyboard(activity: Activity) = ActivityUtils.onBeforeFinish(activity)
}
