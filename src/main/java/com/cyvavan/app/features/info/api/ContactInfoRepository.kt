/*
 * Fetches distributor contacts through ContactInfoService and wraps the result in a Response,
 * turning any thrown error into a failure value.
 */
package com.cyvavan.app.features.info.api

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure

class ContactInfoRepository constructor(
    private val contactInfoService: ContactInfoService
) {

    suspend fun getContacts(key: String, appId: String): Response<Contacts, Failure> {
        return try {
            // Awaits the deferred call, passing an UNEXPECTED failure as the fallback.
            contactInfoService.getContactsAsync(key, appId).await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        } catch (t: Throwable) {
            Response(null, t.getFailure())
        }
    }
}
