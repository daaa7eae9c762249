/*
 * The violation model with its comments and description texts, plus a mapping from the severity
 * text to an enum.
 */
package com.cyvavan.app.models.activitygraph

import java.io.Serializable

/**
 * One infringement of the driving rules; start and end in seconds. Serializable, so it travels as a
 * navigation argument.
 */
data class Violation(
    val hashId: String,
    val driverId: Long = 0,
    val driverName: String? = null,
    val start: Long,
    val end: Long = 0,
    val severity: String,
    val code: String? = null,
    val title: String? = null,
    val description: Description,
    val driverComment: String? = null,
    val managerComment: String? = null,
) : Serializable

data class Description(val minor: String = "", val major: String = "") : Serializable

enum class Severity { MINOR, SERIOUS, VERY_SERIOUS, MOST_SERIOUS, UNKNOWN }

/**
 * The match is exact, so "Minor" or "very_serious" give UNKNOWN, like any other text.
 */
fun Violation.severity(): Severity = when (severity) {
    "minor" -> Severity.MINOR
    "serious" -> Severity.SERIOUS
    "very-serious" -> Severity.VERY_SERIOUS
    "most-serious" -> Severity.MOST_SERIOUS
    else -> Severity.UNKNOWN
}
