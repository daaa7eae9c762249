/*
 * Posts a failed card download's type, code, message and log as one JSON body, with the API key as
 * a query parameter.
 */
package log

import com.cyvavan.app.App
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/** Sends the log of a failed card download to the backend. */
class LogService(private val service: Service = App.instance.netComponent.retrofit().create(Service::class.java)) {

    /**
     * Retrofit's Completable is cold, so nothing is sent until someone subscribes. subscribeOn
     * then runs the request on the IO scheduler. cardLog may be null.
     */
    fun sendCardLog(apiKey: String, type: String, code: String, message: String, cardLog: String?): Completable =
        service.cardLog(
            apiKey,
            hashMapOf("type" to type, "code" to code, "message" to message, "cardLog" to cardLog),
        ).subscribeOn(Schedulers.io())

    interface Service {
        @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
        @POST("api/v1/service/card-log")
        fun cardLog(@Query("apiKey") apiKey: String, @Body body: HashMap<String, String?>): Completable
    }
}
