/*
 * Assembles NetComponent from an AppModule and a NetModule. It creates the Retrofit and
 * UserService once, on first use, and reuses them for the component's lifetime.
 */
package net

import com.cyvavan.app.api.UserService
import modules.AppModule
import modules.NetModule
import retrofit2.Retrofit
import user.prefs.ApplicationPreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 */
class DaggerNetComponent private constructor(appModule: AppModule, netModule: NetModule) : NetComponent {

    private val application = appModule.provideApplication()
    /**
     * lazy is synchronized by default, so concurrent first calls still build a single Retrofit,
     * which userService then reuses.
     */
    private val retrofit: Retrofit by lazy { netModule.provideRetrofit() }
    private val userService: UserService by lazy { netModule.provideUserService(retrofit) }

    /**
     * Returns a new ApplicationPreferences on every call; all of them read the same named shared
     * preferences file.
     */
    override fun preferences(): ApplicationPreferences = ApplicationPreferences(application)
    override fun retrofit(): Retrofit = retrofit
    override fun userService(): UserService = userService

    class Builder {
        private var appModule: AppModule? = null
        private var netModule: NetModule? = null

        fun appModule(module: AppModule) = apply { appModule = module }
        fun netModule(module: NetModule) = apply { netModule = module }
        /**
         * Both modules are required; build throws IllegalStateException naming the one that was
         * not set.
         */
        fun build(): NetComponent = DaggerNetComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            checkNotNull(netModule) { "NetModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
