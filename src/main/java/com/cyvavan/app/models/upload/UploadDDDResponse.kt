/*
 * Plain holder of a status string, a numeric id and optional error text.
 */
package com.cyvavan.app.models.upload

class UploadDDDResponse(
    val status: String,
    val id: Long,
    val error: String? = null
)
