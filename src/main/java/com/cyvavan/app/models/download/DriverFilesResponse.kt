/*
 * A page of the driver's files, and the response that carries one file's content.
 */
package com.cyvavan.app.models.download

/** A tachograph file of the driver; downloadedAt/uploadedAt in seconds. */
data class DriverFile(
    val hash: String,
    val fileName: String,
    val downloadedAt: Long? = null,
    val uploadedAt: Long? = null,
    val size: Long = 0,
)

/**
 * total and hasMore page the list; both have defaults for callers that leave them out.
 */
data class DriverFilesResponse(val files: List<DriverFile>, val total: Int = 0, val hasMore: Boolean = false)

/** The file itself, base64 in content. */
data class DriverDDDDownloadResponse(val hash: String, val fileName: String, val size: Long, val content: String)
