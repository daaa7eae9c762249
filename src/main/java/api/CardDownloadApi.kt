/*
 * Sends a card file to the upload endpoint as base64 text and asks for the analysis status by
 * upload id. Both requests are subscribed on the IO scheduler.
 */
package api

import android.util.Base64
import com.cyvavan.app.App
import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Uploads a driver card file for analysis and asks how the analysis stands.
 */
class CardDownloadApi(private val service: Service = App.instance.netComponent.retrofit().create(Service::class.java)) {

    /**
     * [file]: the path of the .DDD file written from the card, or the content of a picked file as
     * base64. [cardLog]: the reader's command log, when the debug mode records one.
     */
    class DddData(val file: String, val cardLog: String? = null)

    /**
     * A null isManualSelection leaves the manualSelection query parameter out of the request. The
     * file is read inside fromCallable, so the disk read happens on the IO thread only when the
     * Observable is subscribed.
     */
    fun upload(key: String, data: DddData, isManualSelection: Boolean?): Observable<UploadDDDResponse> =
        Observable.fromCallable {
            val written = File(data.file)
            /**
             * A path that names an existing file is sent as that file's bytes in base64 without
             * line breaks. Any other string, including content that is already base64, is sent
             * unchanged.
             */
            val content = if (written.isFile) Base64.encodeToString(written.readBytes(), Base64.NO_WRAP) else data.file
            hashMapOf("file" to content)
        }.flatMap { service.upload(key, isManualSelection, it) }
            .subscribeOn(Schedulers.io())

    /**
     * The id travels in the request body under "id", while the key goes in the query.
     */
    fun checkStatus(key: String, uploadId: Long): Observable<UploadDDDStatusResponse> =
        service.status(key, hashMapOf("id" to uploadId)).subscribeOn(Schedulers.io())

    interface Service {
        // Both endpoints send the same fixed platform and version headers, so a change to them
        // must be made in both places.
        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/upload")
        fun upload(
            @Query("apiKey") key: String,
            @Query("manualSelection") manualSelection: Boolean?,
            @Body body: HashMap<String, String>,
        ): Observable<UploadDDDResponse>

        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/upload/status")
        fun status(@Query("apiKey") key: String, @Body body: HashMap<String, Long>): Observable<UploadDDDStatusResponse>
    }
}
