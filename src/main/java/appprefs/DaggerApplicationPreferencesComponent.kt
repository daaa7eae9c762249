/*
 * Implements the preferences component: the builder collects the modules, and the component
 * creates ApplicationPreferences on the first request from the application that AppModule
 * provides.
 */
package appprefs

import modules.AppModule
import user.prefs.ApplicationPreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 * One instance is kept for the component's lifetime.
 */
class DaggerApplicationPreferencesComponent private constructor(appModule: AppModule, module: ApplicationPreferencesModule) : ApplicationPreferencesComponent {

    /**
     * by lazy uses the default synchronized mode, so concurrent first calls still create only one
     * instance.
     */
    private val instance: ApplicationPreferences by lazy { module.provideApplicationPreferences(appModule.provideApplication()) }

    override fun applicationPreferences(): ApplicationPreferences = instance

    class Builder {
        private var appModule: AppModule? = null
        private var module: ApplicationPreferencesModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }
        fun applicationPreferencesModule(module: ApplicationPreferencesModule) = apply { this.module = module }
        /**
         * build throws IllegalStateException when no AppModule was set; a missing preferences
         * module is replaced by a new default one.
         */
        fun build(): ApplicationPreferencesComponent = DaggerApplicationPreferencesComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            module ?: ApplicationPreferencesModule(),
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
