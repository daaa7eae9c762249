/*
 * Builds a second Retrofit on the shared Moshi and OkHttp setup that accepts both Rx and Deferred
 * return types.
 */
package network

import dagger.Module
import dagger.Provides
import modules.NetModule
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The coroutine side of the backend: feature services with suspend calls and Deferred results.
 * It targets the same base URL as NetModule.
 */
@Module
class NetworkModule(private val baseUrl: String) {

    @Provides
    fun provideCoroutineRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(NetModule.httpClient())
        .addConverterFactory(MoshiConverterFactory.create(NetModule.moshi()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(DeferredCallAdapterFactory.create())
        .build()
}
