package deviceprefs

import dagger.Component
import modules.AppModule
import prefs.DevicePreferences

@Component(modules = [AppModule::class, DevicePreferencesModule::class])
interface DevicePreferencesComponent {
    fun devicePreferences(): DevicePreferences
}
