package com.cyvavan.app.features.graphconfiguration.models

/**
 * How the activity graph groups a day: when the day starts ("HH:mm") and the shortest break and
 * rest shown as such, in minutes.
 */
data class GraphConfiguration(
    val dayStartTime: String,
    val minimumBreakMinutes: Int,
    val minimumRestMinutes: Int,
)
