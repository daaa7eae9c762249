package com.cyvavan.app.models.dashboard.business

import android.graphics.drawable.Drawable
import com.cyvavan.app.models.violation.DriverViolationModel

/**
 * The company dashboard: due counts of drivers, vehicles and download history, the latest uploads,
 * the drivers' risk scores, the cards that expire soon and the violations of the last 14 days.
 */
class DashboardBusiness(
    val drivers: List<DueObjects>,
    val vehicles: List<DueObjects>,
    val downloadHistory: List<DueObjects>,
    val lastUploads: List<DriverLastUpload>,
    val riskScores: List<DriverRiskScore>,
    val cardExpirations: List<DriverCardExpiration>,
    val violationGraph: List<DriverViolationModel>,
)

/** One count by key: overdue, dueSoon, recentlyDownloaded, or a violation severity. */
class DueObjects(val key: String, val value: Int)

/** lastUpload is in seconds. */
class DriverLastUpload(val driverId: Long, val name: String, val lastUpload: Long, val violations: List<DueObjects>)

/** rating 0..100; diff is the change against the 28 days before. */
class DriverRiskScore(val driverId: Long, val name: String, val rating: Int, val diff: Int, val violations: List<DueObjects>)

/** validTo is in seconds. */
class DriverCardExpiration(val driverId: Long, val name: String, val daysLeft: Int, val validTo: Long)

/** One legend row of a pie. */
class StringDrawableItem(val text: String, val drawable: Drawable?)
