package com.cyvavan.app.models.dashboard.driver

import com.cyvavan.app.models.violation.DriverViolationModel
import violations.Violation

/**
 * The private dashboard of one driver (GET api/v1/private/dashboard). Times are seconds since the
 * epoch; items carry the countdowns by their help keys.
 */
class DashboardPrivate(
    val driverId: Long,
    val driverName: String?,
    val items: List<DashboardItem> = emptyList(),
    val lastDownload: Long?,
    val nextDownload: Long?,
    val driverCardValidUntil: Long?,
    val violationCount: Int = 0,
    val lastViolations: List<Violation> = emptyList(),
    val violationGraph: List<DriverViolationModel> = emptyList(),
)

/** One countdown: amount left of the limit "of"; isDate marks a timestamp. */
class DashboardItem(val key: String, val amount: Long?, val of: Long, val isDate: Boolean = false)
