package com.cyvavan.app.features.deleteaccount.models

/** status "success" once the account and its keys are gone. */
data class DeleteAccountResponse(val status: String?, val message: String? = null)
