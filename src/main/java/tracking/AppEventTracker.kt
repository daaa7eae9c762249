/*
 * Passes identity, super properties, events and reset straight to one MixpanelAPI instance.
 * Registered properties are attached to every later event until reset.
 */
package tracking

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * One user's analytics session.
 */
class AppEventTracker(private val mixpanel: MixpanelAPI) {

    fun identify(distinctId: String) = mixpanel.identify(distinctId)

    fun registerProperties(properties: JSONObject) = mixpanel.registerSuperProperties(properties)

    fun track(eventName: String, properties: JSONObject?) = mixpanel.track(eventName, properties)

    fun reset() = mixpanel.reset()
}
