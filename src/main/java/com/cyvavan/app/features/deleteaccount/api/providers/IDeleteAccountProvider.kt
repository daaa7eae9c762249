/*
 * Suspending delete-account calls that answer with a Response holding either the data or a
 * failure.
 */
package com.cyvavan.app.features.deleteaccount.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.deleteaccount.models.DeleteAccountResponse
import com.cyvavan.app.features.info.api.Contacts

interface IDeleteAccountProvider {
    suspend fun contacts(): Response<Contacts, Failure>
    suspend fun deleteAccount(): Response<DeleteAccountResponse, Failure>
}
