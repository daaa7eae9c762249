/*
 * Sends a screen_left event naming the activity's class, for example MainActivity, and does
 * nothing when the app has no event tracker.
 */
package time

import android.app.Activity
import com.cyvavan.app.App
import org.json.JSONObject

/**
 * Reports to the usage tracker that the user left a screen.
 */
object TimeTracker {
    fun track(activity: Activity) {
        App.instance.appEventTracker?.track(
            "screen_left",
            JSONObject().put("screen", activity.javaClass.simpleName),
        )
    }
}
