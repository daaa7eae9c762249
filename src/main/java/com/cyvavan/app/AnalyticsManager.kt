/*
 * Wraps one analytics tracker that is stored on App.instance. startSession creates the tracker for
 * a token, identifies the stored user and registers shared properties. trackEvent forwards typed
 * events to it, and clearSession resets and drops it. Every call goes through the nullable
 * tracker, so events sent before startSession or after clearSession are silently discarded. Each
 * AnalyticsEvent subclass fixes its event name and turns its own fields into a JSON property
 * object.
 */
package com.cyvavan.app

import org.json.JSONObject
import user.prefs.UserPreferences
import tracking.EventTracker

object AnalyticsManager {

    /**
     * Missing ids fall back to -1 and are sent as strings, so an absent company_id becomes "-1".
     * is_demo_data is true only when the onboarding state equals ONBOARDING_DEMO_DATA.
     */
    private fun buildUserProperties(userPrefs: UserPreferences): JSONObject = JSONObject().apply {
        put("v", 6)
        put("platform", "android")
        put("company_id", userPrefs.getLong("company_id", -1).toString())
        put("distributor_id", userPrefs.getLong("distributor_id", -1).toString())
        put("is_demo_data", userPrefs.getOnboardingState() == "ONBOARDING_DEMO_DATA")
    }

    fun clearSession() {
        App.instance.appEventTracker?.reset()
        App.instance.appEventTracker = null
    }

    /**
     * A null token acts like logout and clears any existing tracker. A user without an id is
     * identified as "-1".
     */
    fun startSession(token: String?) {
        val userPrefs = App.instance.userPreferencesComponent.userPreferences()
        if (token != null) {
            App.instance.appEventTracker = EventTracker.getInstance(App.instance.applicationContext, token, false).apply {
                identify(userPrefs.getUserId() ?: "-1")
                registerProperties(buildUserProperties(userPrefs))
            }
        } else {
            clearSession()
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        App.instance.appEventTracker?.track(event.eventName, event.toProperties())
    }

    /**
     * Enum subsections and view modes are sent as lowercase names, so WTD becomes "wtd" and WEEK
     * becomes "week".
     */
    sealed class AnalyticsEvent(val eventName: String) {
        abstract fun toProperties(): JSONObject?

        class ListVisitEvent : AnalyticsEvent("drivers.list_visit") {
            // Sends no properties, so only the event name is tracked.
            override fun toProperties(): JSONObject? = null
        }

        class SingleVisitEvent(
            private val subsection: SingleVisitSubsection,
            private val driverId: String,
        ) : AnalyticsEvent("drivers.single_visit") {
            enum class SingleVisitSubsection {
                OVERVIEW,
                ACTIVITIES,
                WTD,
                VIOLATIONS,
                FILES,
            }

            override fun toProperties(): JSONObject = JSONObject().apply {
                put("subsection", subsection.name.lowercase())
                put("item_id", driverId)
            }
        }

        class MultipleVisitEvent(
            private val subsection: MultipleVisitSubsection,
            private val selectedCount: Int,
        ) : AnalyticsEvent("drivers.multiple_visit") {
            enum class MultipleVisitSubsection {
                VIOLATIONS,
            }

            override fun toProperties(): JSONObject = JSONObject().apply {
                put("subsection", subsection.name.lowercase())
                put("selected_count", selectedCount)
            }
        }

        class ActivitiesViewEvent(
            private val viewMode: ViewMode,
            private val filterFrom: String,
            private val filterTo: String,
        ) : AnalyticsEvent("drivers.activities_view") {
            enum class ViewMode {
                DAY,
                WEEK,
            }

            override fun toProperties(): JSONObject = JSONObject().apply {
                put("view_mode", viewMode.name.lowercase())
                put("filter_from", filterFrom)
                put("filter_to", filterTo)
            }
        }
    }
}
