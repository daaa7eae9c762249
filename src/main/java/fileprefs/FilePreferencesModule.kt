package fileprefs

import com.cyvavan.app.App
import dagger.Module
import dagger.Provides
import user.prefs.FilePreferences

@Module
class FilePreferencesModule {

    @Provides
    fun provideFilePreferences(application: App): FilePreferences = FilePreferences(application)
}
