/*
 * Declares the Retrofit endpoints for account and user actions: login, terms, password reset,
 * logout, push tokens, device and error reporting, status, notifications and language. Calls that
 * need no session identify the app with an appName query parameter, while session calls pass
 * apiKey. The push-token pair sends neither and relies only on its body. Each method sends the
 * same platform and version headers.
 */
package com.cyvavan.app.api

import com.cyvavan.app.models.PushTokenResponse
import com.cyvavan.app.models.notifications.NotificationResponse
import com.cyvavan.app.models.user.ResetPasswordResponse
import com.cyvavan.app.models.user.TermsOfServiceResponse
import com.cyvavan.app.models.user.UserAuthorizeResponse
import com.cyvavan.app.models.user.UserStatusObjectResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query


interface UserService {

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Credentials travel in the JSON body as a string map, which keeps them out of the URL.
     */
    @POST("api/v1/user/authorize")
    fun login(
        @Body credentials: HashMap<String, String>,
        @Query("appName") appName: String,
    ): Single<UserAuthorizeResponse>

    /**
     * Both path segments are filled from the arguments, so language "en" and section "privacy"
     * give api/v1/user/terms-of-use/en/privacy.
     */
    @GET("api/v1/user/terms-of-use/{language}/{section}")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun getTermsOfService(
        @Path("language") language: String,
        @Path("section") documentType: String,
        @Query("appName") appName: String,
    ): Single<TermsOfServiceResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/user/reset-password")
    fun resetPassword(@Query("email") email: String, @Query("appName") appName: String): Single<ResetPasswordResponse>

    @GET("api/v1/user/logout")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun logout(@Query("apiKey") apiKey: String): Completable

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/user/push-token")
    fun pushToken(
        @Body token: HashMap<String, String>,
    ): Observable<PushTokenResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/user/remove-token")
    fun removeToken(@Body token: HashMap<String, String>): Completable

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/service/stats/otg")
    fun sendDeviceInfo(
        @Query("deviceName") deviceName: String,
        @Query("osVersion") osVersion: String,
        @Query("otgAvailable") available: Boolean,
        @Query("appName") appName: String,
    ): Completable

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Every field, including the message and the debug data, is sent as a URL query parameter that
     * Retrofit encodes. The request has no body.
     */
    @POST("api/v1/service/error/report")
    fun reportError(
        @Query("apiKey") apiKey: String,
        @Query("type") type: String,
        @Query("code") code: String,
        @Query("body") message: String,
        @Query("debug_data") cardLog: String,
    ): Completable

    @GET("api/v1/user/status")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun userStatus(@Query("apiKey") apiKey: String): Single<UserStatusObjectResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Overloads the GET below by adding an id. This POST only signals completion, while the GET
     * returns the notification list as an Observable.
     */
    @POST("api/v1/user/notifications")
    fun notifications(
        @Query("apiKey") key: String,
        @Query("id") id: Long,
    ): Completable

    @GET("api/v1/user/notifications")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun notifications(
        @Query("apiKey") key: String,
    ): Observable<NotificationResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Uses the same path as LanguageService.setLanguageAsync, but with a map body and a
     * Completable instead of a typed response.
     */
    @POST("api/v1/user/language")
    fun setLanguage(
        @Body lang: Map<String, String>,
        @Query("apiKey") key: String,
    ): Completable
}
