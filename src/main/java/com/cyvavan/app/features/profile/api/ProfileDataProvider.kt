/*
 * Source of the profile header data; may return null.
 */
package com.cyvavan.app.features.profile.api

import com.cyvavan.app.features.profile.model.ProfileData

interface ProfileDataProvider {
    fun getProfileData(): ProfileData?
}
