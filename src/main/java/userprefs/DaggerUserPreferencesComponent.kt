/*
 * Assembles UserPreferencesComponent from an AppModule and an optional UserPreferencesModule. It
 * builds the UserPreferences once, on first request, from the module and the app.
 */
package userprefs

import modules.AppModule
import user.prefs.UserPreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 * One instance is kept for the component's lifetime.
 */
class DaggerUserPreferencesComponent private constructor(appModule: AppModule, module: UserPreferencesModule) : UserPreferencesComponent {

    /**
     * lazy makes every userPreferences call on one component return the same object; separate
     * components each build their own.
     */
    private val instance: UserPreferences by lazy { module.provideUserPreferences(appModule.provideApplication()) }

    override fun userPreferences(): UserPreferences = instance

    class Builder {
        private var appModule: AppModule? = null
        private var module: UserPreferencesModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }
        fun userPreferencesModule(module: UserPreferencesModule) = apply { this.module = module }
        fun build(): UserPreferencesComponent = DaggerUserPreferencesComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            module ?: UserPreferencesModule(),
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
