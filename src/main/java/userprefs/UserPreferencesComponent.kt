/*
 * Dagger component interface exposing the UserPreferences built from the application.
 */
package userprefs

import dagger.Component
import modules.AppModule
import user.prefs.UserPreferences

@Component(modules = [AppModule::class, UserPreferencesModule::class])
interface UserPreferencesComponent {
    fun userPreferences(): UserPreferences
}
