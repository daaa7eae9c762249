/*
 * Tells Dagger to build ApplicationPreferences from the App instance; the provider has no scope
 * annotation.
 */
package appprefs

import com.cyvavan.app.App
import dagger.Module
import dagger.Provides
import user.prefs.ApplicationPreferences

@Module
class ApplicationPreferencesModule {

    @Provides
    fun provideApplicationPreferences(application: App): ApplicationPreferences = ApplicationPreferences(application)
}
