/*
 * Dagger graph for the settings screen with no parent component: the activity, a list of codes and
 * the user preferences are bound at creation, so SettingsModule can use them when injecting the
 * activity.
 */
package com.cyvavan.app.features.settings.dependency

import com.cyvavan.app.features.settings.SettingsActivity
import dagger.BindsInstance
import dagger.Component
import user.prefs.UserPreferences

@Component(modules = [SettingsModule::class])
interface SettingsComponent {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance settingsActivity: SettingsActivity,
            @BindsInstance codes: List<String>,
            @BindsInstance userPreferences: UserPreferences,
        ): SettingsComponent
    }

    fun inject(settingsActivity: SettingsActivity)
}
