/*
 * Boundary between the view model and the network: one suspending call; ChangePasswordProvider
 * reports failures inside the Response rather than throwing.
 */
package com.cyvavan.app.features.changepassword.api.provider

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.changepassword.models.ChangePasswordRequest
import com.cyvavan.app.features.changepassword.models.ChangePasswordResponse

interface IChangePasswordProvider {
    suspend fun changePassword(request: ChangePasswordRequest): Response<ChangePasswordResponse, Failure>
}
