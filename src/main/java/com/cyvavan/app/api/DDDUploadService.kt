/*
 * Declares the upload endpoints in two styles: RxJava Observable methods and suspend methods that
 * hit the same paths. One path submits a file as a string map body, and the other queries upload
 * status with a string-to-long map body. Both authorise with an apiKey query parameter.
 */
package com.cyvavan.app.api

import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query


interface DDDUploadService {

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/upload")
    fun sendFile(
        @Query("apiKey") key: String,
        @Body file: HashMap<String, String>,
    ): Observable<UploadDDDResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Unlike sendFile, a non-2xx reply makes this suspend call throw rather than emit an error.
     * Its body is typed as a read-only Map.
     */
    @POST("api/v1/upload")
    suspend fun sendFileCoroutine(
        @Query("apiKey") key: String,
        @Body file: Map<String, String>,
    ): UploadDDDResponse

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/upload/status")
    fun analyzeStatus(
        @Query("apiKey") key: String,
        @Body uploadId: Map<String, Long>,
    ): Observable<UploadDDDStatusResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/upload/status")
    suspend fun analyzeStatusCoroutine(
        @Query("apiKey") key: String,
        @Body uploadId: Map<String, Long>,
    ): UploadDDDStatusResponse
}
