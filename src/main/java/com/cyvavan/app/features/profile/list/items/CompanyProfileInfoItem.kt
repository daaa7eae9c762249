/*
 * Wraps company profile data as a list row, and every instance reports the same id, 502.
 */
package com.cyvavan.app.features.profile.list.items

import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.model.ProfileData

class CompanyProfileInfoItem(
    val companyData: ProfileData.Company
): DisplayableItem {

    companion object {
        const val COMPANY_PROFILE_INFO_ID = 502L
    }

    override val itemId: Long = COMPANY_PROFILE_INFO_ID
    /**
     * This is a plain class, so hashCode() is identity-based: each new instance gets its own hash,
     * even with equal company data.
     */
    override val itemHash: Int = hashCode()
}
