package fileprefs

import modules.AppModule
import user.prefs.FilePreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 * One instance is kept for the component's lifetime.
 */
class DaggerFilePreferencesComponent private constructor(appModule: AppModule, module: FilePreferencesModule) : FilePreferencesComponent {

    private val instance: FilePreferences by lazy { module.provideFilePreferences(appModule.provideApplication()) }

    override fun filePreferences(): FilePreferences = instance

    class Builder {
        private var appModule: AppModule? = null
        private var module: FilePreferencesModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }
        fun filePreferencesModule(module: FilePreferencesModule) = apply { this.module = module }
        fun build(): FilePreferencesComponent = DaggerFilePreferencesComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            module ?: FilePreferencesModule(),
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
