package modules

import com.cyvavan.app.api.UserService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import z7.RxAdapterCallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * The Rx side of the backend: services whose calls return the app's Observable, Single and
 * Completable types.
 */
@Module
class NetModule(private val baseUrl: String) {

    @Provides
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi()))
        .addCallAdapterFactory(RxAdapterCallAdapterFactory.create())
        .build()

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    companion object {
        fun moshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        fun httpClient(): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
