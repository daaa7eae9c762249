/*
 * Dagger component that exposes ApplicationPreferences, built from AppModule and
 * ApplicationPreferencesModule.
 */
package appprefs

import dagger.Component
import modules.AppModule
import user.prefs.ApplicationPreferences

@Component(modules = [AppModule::class, ApplicationPreferencesModule::class])
interface ApplicationPreferencesComponent {
    fun applicationPreferences(): ApplicationPreferences
}
