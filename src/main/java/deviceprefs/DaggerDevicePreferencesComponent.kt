package deviceprefs

import modules.AppModule
import prefs.DevicePreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 * One instance is kept for the component's lifetime.
 */
class DaggerDevicePreferencesComponent private constructor(appModule: AppModule, module: DevicePreferencesModule) : DevicePreferencesComponent {

    private val instance: DevicePreferences by lazy { module.provideDevicePreferences(appModule.provideApplication()) }

    override fun devicePreferences(): DevicePreferences = instance

    class Builder {
        private var appModule: AppModule? = null
        private var module: DevicePreferencesModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }
        fun devicePreferencesModule(module: DevicePreferencesModule) = apply { this.module = module }
        fun build(): DevicePreferencesComponent = DaggerDevicePreferencesComponent(
            checkNotNull(appModule) { "AppModule must be set" },
            module ?: DevicePreferencesModule(),
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
