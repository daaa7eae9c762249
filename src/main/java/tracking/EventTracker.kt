package tracking

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Opens the analytics project that the backend names for the user.
 */
object EventTracker {
    fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): AppEventTracker =
        AppEventTracker(MixpanelAPI.getInstance(context, token, trackAutomaticEvents))
}
