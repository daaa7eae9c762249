/*
 * Holds a status string, an optional numeric error code and an optional Driver; the companion
 * names four status values.
 */
package com.cyvavan.app.models.upload

class UploadDDDStatusResponse(
    val status: String,
    val error: Int? = null,
    val driver: Driver? = null
)
{
    companion object {
        const val FINISHED: String = "finished"
        const val NEW: String = "new"
        const val PROCESSING: String = "processing"
        const val FAILED: String = "failed"
    }
}
