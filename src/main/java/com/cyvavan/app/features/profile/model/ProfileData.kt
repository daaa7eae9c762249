/*
 * A driver header has an optional e-mail; a company header carries counts already formatted as
 * text.
 */
package com.cyvavan.app.features.profile.model

/**
 * What the profile tab shows about the account above its destinations.
 */
sealed class ProfileData {
    data class Driver(val fullName: String, val email: String?) : ProfileData()

    data class Company(val fullName: String, val driverCount: String, val vehicleCount: String) : ProfileData()
}
