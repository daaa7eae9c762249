/*
 * One day's activities, totals, violations and system events for a driver, all Serializable so the
 * day can be passed on whole.
 */
package com.cyvavan.app.models.activitygraph.activity

import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.events.EventGroup
import java.io.Serializable

/** One day of a driver's activities; times in seconds. */
data class ActivityData(
    val driverId: Long,
    val date: String,
    val group: ActivityGroup,
    val violations: List<Violation> = emptyList(),
    val eventGroup: EventGroup = EventGroup(),
) : Serializable

data class ActivityGroup(
    val start: Long,
    val end: Long,
    val activities: List<Activity> = emptyList(),
    val totals: List<ActivityTotal> = emptyList(),
) : Serializable

data class Activity(val state: String, val start: Long, val end: Long, val len: Long) : Serializable

/**
 * readableState reads state through ActivityState.of.
 */
data class ActivityTotal(val state: String, val title: String, val len: Long) : Serializable

enum class ActivityState {
    REST, AVAILABLE, WORK, DRIVE, UNKNOWN;

    companion object {
        /**
         * Matches the constant name ignoring case: "drive" or "Drive" give DRIVE, and an unknown
         * or empty text gives UNKNOWN.
         */
        fun of(state: String): ActivityState = values().firstOrNull { it.name.equals(state, true) } ?: UNKNOWN
    }
}
