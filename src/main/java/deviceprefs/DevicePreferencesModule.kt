package deviceprefs

import com.cyvavan.app.App
import dagger.Module
import dagger.Provides
import prefs.DevicePreferences

@Module
class DevicePreferencesModule {

    @Provides
    fun provideDevicePreferences(application: App): DevicePreferences = DevicePreferences(application)
}
