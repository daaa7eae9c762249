/*
 * Dagger module that builds a new UserPreferences from the application on each call.
 */
package userprefs

import com.cyvavan.app.App
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class UserPreferencesModule {

    @Provides
    fun provideUserPreferences(application: App): UserPreferences = UserPreferences(application)
}
