/*
 * Plain holder for user, company, subscription, pricing and counter values, with no behaviour of
 * its own. Only language, roles, driverCards, userId, mixpanelProjectToken and debug are nullable,
 * so callers must null-check just those. Every other field is non-null. Prices and driverCount are
 * strings, not numbers, so any arithmetic on them needs parsing first.
 */
package com.cyvavan.app.models.user

class UserStatusResponse(
    val status: String,
    val username: String,
    val email: String,
    val companyType: String,
    val expiresAt: Long,
    val pricePerDriver: String,
    val priceType: String,
    val driverCount: String,
    val companyName: String,
    val companyId: Long,
    val distributorName: String,
    val distributorId: Long,
    val countryAlphaCode: String,
    val countryCode: Int,
    val driverId: Long,
    val filesCount: Int,
    val language: String?,
    val roles: List<String>?,
    val driverCards: List<DriverCard>?,
    val hasData: Boolean,
    val notificationCount: Int,
    val notificationTimestamp: Long,
    val vehicleCount: Int,
    val subscriptionPlanId: String,
    val timezone: String,
    val emailConfirmed: Boolean,
    val subscription_type: String,
    val userId: String?,
    val isTrialStarted: Boolean,
    val hasPersonalData: Boolean,
    val companyOnboardingState: String,
    val mixpanelProjectToken: String?,
    val debug: Int?
)
