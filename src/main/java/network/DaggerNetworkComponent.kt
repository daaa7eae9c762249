/*
 * Assembles NetworkComponent from a NetworkModule. NetworkModule builds a new Retrofit on each
 * call, so the lazy here is what keeps one instance for the component's lifetime.
 */
package network

import retrofit2.Retrofit

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 */
class DaggerNetworkComponent private constructor(networkModule: NetworkModule) : NetworkComponent {

    private val retrofit: Retrofit by lazy { networkModule.provideCoroutineRetrofit() }

    override fun provideCoroutineRetrofit(): Retrofit = retrofit

    class Builder {
        private var networkModule: NetworkModule? = null

        fun networkModule(module: NetworkModule) = apply { networkModule = module }
        /**
         * Throws IllegalStateException when networkModule was never called.
         */
        fun build(): NetworkComponent =
            DaggerNetworkComponent(checkNotNull(networkModule) { "NetworkModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
