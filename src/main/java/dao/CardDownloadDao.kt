/*
 * Sends a card file to the upload endpoint and later asks for the status of that upload by its id.
 * Both are suspending Retrofit calls that pass the api key as a query parameter and a body with a
 * single key. Failures reach the caller as exceptions thrown from the suspending call.
 */
package dao

import com.cyvavan.app.App
import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/** Uploads a card file for analysis and asks how the analysis stands (coroutine calls). */
class CardDownloadDao(private val service: Service = App.instance.networkComponent.provideCoroutineRetrofit().create(Service::class.java)) {

    /** A card file to upload: [file] is its content as base64. */
    interface FileUpload {
        val file: String
    }

    suspend fun upload(apiKey: String, file: FileUpload): UploadDDDResponse =
        service.upload(apiKey, hashMapOf("file" to file.file))

    suspend fun fetchUploadStatus(apiKey: String, uploadId: Long): UploadDDDStatusResponse =
        service.status(apiKey, hashMapOf("id" to uploadId))

    interface Service {
        // Both requests carry the same two fixed headers.
        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/upload")
        suspend fun upload(@Query("apiKey") apiKey: String, @Body body: HashMap<String, String>): UploadDDDResponse

        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/upload/status")
        suspend fun status(@Query("apiKey") apiKey: String, @Body body: HashMap<String, Long>): UploadDDDStatusResponse
    }
}
