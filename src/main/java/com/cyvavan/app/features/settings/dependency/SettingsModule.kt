/*
 * Wires the settings screen for Dagger: a data provider and a language provider feed
 * SettingsViewModel.Factory, which builds the view model held by SettingsActivity, and the list
 * adapter is made on its own. Nothing here is scoped, so each request builds a new object.
 */
package com.cyvavan.app.features.settings.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.settings.SettingsActivity
import com.cyvavan.app.features.settings.SettingsViewModel
import com.cyvavan.app.features.settings.api.SettingsDataProvider
import com.cyvavan.app.features.settings.list.SettingsAdapter
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class SettingsModule {

    @Provides
    internal fun settingsDataProvider() = SettingsDataProvider()

    /**
     * No provider for codes exists in this module, so the graph must bind that List<String>
     * elsewhere.
     */
    @Provides
    internal fun languageProvider(codes: List<String>, userPreferences: UserPreferences) =
        LanguageProvider(codes, userPreferences)

    @Provides
    internal fun factory(settingsDataProvider: SettingsDataProvider, languageProvider: LanguageProvider) =
        SettingsViewModel.Factory(settingsDataProvider, languageProvider)

    /**
     * ViewModelProvider keeps one model per activity store, so every injection in the same
     * activity, and after a rotation, gets the same instance.
     */
    @Provides
    internal fun viewModel(activity: SettingsActivity, factory: SettingsViewModel.Factory): SettingsViewModel =
        ViewModelProvider(activity, factory)[SettingsViewModel::class.java]

    @Provides
    internal fun settingsAdapter() = SettingsAdapter()
}
