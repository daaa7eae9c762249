/*
 * Makes one POST with the stored API key, user id and card number as query parameters. The request
 * runs on the IO scheduler and the reply is read as a loose map.
 */
package api

import com.cyvavan.app.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Tells the backend that a driver card was read on this device, which sets the card's last
 * download.
 */
class DownloadService(private val service: Service = App.instance.netComponent.retrofit().create(Service::class.java)) {

    /**
     * The API key is read when this method is called, not at construction. A null card number is
     * sent as an empty string, while a null userId leaves that parameter out.
     */
    fun confirmDownload(userId: String?, cardNumber: String?): Single<Map<String, Any?>> =
        service.confirmDownload(App.instance.userPreferencesComponent.userPreferences().getApiKey(), userId, cardNumber.orEmpty())
            .subscribeOn(Schedulers.io())

    interface Service {
        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/driver/confirm-download")
        fun confirmDownload(
            @Query("apiKey") key: String,
            @Query("userId") userId: String?,
            @Query("cardNumber") cardNumber: String,
        ): Single<Map<String, Any?>>
    }
}
