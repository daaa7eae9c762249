/*
 * Holds the request input types for card file uploads.
 */
package requests

import dao.CardDownloadDao

object UploadRequest {
    /** A card file picked during onboarding, as base64. */
    class TachogramFileInput(override val file: String) : CardDownloadDao.FileUpload
}
