/*
 * Dagger component interface exposing the coroutine-capable Retrofit instance.
 */
package network

import dagger.Component
import retrofit2.Retrofit

@Component(modules = [NetworkModule::class])
interface NetworkComponent {
    fun provideCoroutineRetrofit(): Retrofit
}
