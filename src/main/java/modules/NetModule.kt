/*
 * Builds the Rx-based Retrofit client and its UserService from the base URL given at construction.
 * The Moshi and OkHttp setups live in the companion so the coroutine client in NetworkModule
 * reuses the same JSON and timeout rules.
 */
package modules

import com.cyvavan.app.api.UserService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

/**
 * The Rx side of the backend: services whose calls return RxJava 2 Observable, Single and
 * Completable types.
 */
@Module
class NetModule(private val baseUrl: String) {

    @Provides
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    companion object {
        /**
         * Request bodies are HashMaps; Moshi knows the Map interface only, so a HashMap is
         * written as the Map it is.
         */
        fun moshi(): Moshi = Moshi.Builder()
            .add { type, _, moshi ->
                if (Types.getRawType(type) == HashMap::class.java && type is ParameterizedType) {
                    moshi.adapter<Map<*, *>>(Types.newParameterizedType(Map::class.java, *type.actualTypeArguments))
                } else {
                    null
                }
            }
            .add(KotlinJsonAdapterFactory())
            .build()

        // Each call returns a new client with a 30-second connect timeout and a 60-second read
        // timeout.
        fun httpClient(): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
