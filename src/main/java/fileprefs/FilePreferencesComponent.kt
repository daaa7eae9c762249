package fileprefs

import dagger.Component
import modules.AppModule
import user.prefs.FilePreferences

@Component(modules = [AppModule::class, FilePreferencesModule::class])
interface FilePreferencesComponent {
    fun filePreferences(): FilePreferences
}
