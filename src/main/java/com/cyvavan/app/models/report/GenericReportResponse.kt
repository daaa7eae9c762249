package com.cyvavan.app.models.report

import com.cyvavan.app.models.dashboard.business.BusinessMenuItem

/** A due report (drivers, vehicles, calibration or downloadHistory) split by status. */
class GenericReportResponse(
    val type: String,
    val overdue: List<BusinessMenuItem>,
    val dueSoon: List<BusinessMenuItem>,
    val recentlyDownloaded: List<BusinessMenuItem>,
)
