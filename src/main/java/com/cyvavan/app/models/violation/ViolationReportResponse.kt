/*
 * Describes one page of a violation report: the violations, whether more pages follow, and totals
 * by severity and by driver.
 */
package com.cyvavan.app.models.violation

import com.cyvavan.app.models.activitygraph.Violation

/** A page of violations of the chosen drivers in a date range, with counts by severity and driver. */
data class ViolationReportResponse(
    val total: Int,
    val hasMore: Boolean,
    val data: List<Violation>,
    val counts: ViolationCounts,
    val drivers: List<ViolationDriver>,
)

/**
 * Each severity count defaults to 0 when it is omitted.
 */
data class ViolationCounts(val minor: Int = 0, val serious: Int = 0, val verySerious: Int = 0, val mostSerious: Int = 0)

data class ViolationDriver(val id: Long, val name: String, val count: Int)
