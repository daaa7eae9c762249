package com.cyvavan.app.models.profile

/** Dates are yyyy-MM-dd; null when none is known. */
class VehicleProfileResponse(
    val id: Long,
    val regNumber: String,
    val vinNumber: String,
    val calibrationExpires: String?,
    val lastDownload: String?,
)

/** lastDownload and nextDownload are in seconds; cardValidTo and birthDate yyyy-MM-dd. */
class DriverProfileResponse(
    val id: Long,
    val name: String?,
    val surname: String?,
    val fullName: String?,
    val cardNumber: String?,
    val cardValidTo: String?,
    val birthDate: String?,
    val companyName: String?,
    val filesCount: Int,
    val lastDownload: Long?,
    val nextDownload: Long?,
    val downloadStatus: String?,
)
