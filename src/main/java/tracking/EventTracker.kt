/*
 * Wraps the Mixpanel instance for a token in a new AppEventTracker, and changes its server only
 * when the analytics URL system property is set.
 */
package tracking

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Opens the analytics project that the backend names for the user. The system property
 * cyvavan.analyticsUrl sends its events to another server, such as the backend stand-in.
 */
object EventTracker {
    fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): AppEventTracker =
        AppEventTracker(MixpanelAPI.getInstance(context, token, trackAutomaticEvents).apply {
            System.getProperty("cyvavan.analyticsUrl")?.let { setServerURL(it) }
        })
}
