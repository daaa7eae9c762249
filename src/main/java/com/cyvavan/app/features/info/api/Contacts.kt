package com.cyvavan.app.features.info.api

/**
 * The distributor's contact for the user; either may be missing.
 */
data class Contacts(
    val id: Long,
    val contactPhone: String?,
    val contactEmail: String?,
)
