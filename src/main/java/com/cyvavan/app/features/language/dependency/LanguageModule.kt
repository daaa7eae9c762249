/*
 * Wires the language screen from the bound codes and preferences. The provider and the updater
 * feed the view model factory, and the service is created from the network component's Retrofit.
 */
package com.cyvavan.app.features.language.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.api.LanguageService
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.language.LanguageActivity
import com.cyvavan.app.features.language.LanguageViewModel
import com.cyvavan.app.features.language.api.LanguageProvider
import com.cyvavan.app.features.language.api.LanguageUpdater
import com.cyvavan.app.features.language.list.LanguageAdapter
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class LanguageModule {

    @Provides
    internal fun languageProvider(codes: List<String>, userPreferences: UserPreferences) =
        LanguageProvider(codes, userPreferences)

    @Provides
    internal fun languageService(coroutineRetrofit: Retrofit): LanguageService =
        coroutineRetrofit.create(LanguageService::class.java)

    /** The signed-in user's key; empty before sign-in. */
    @Provides
    internal fun key(userPreferences: UserPreferences): String = userPreferences.getApiKey()

    @Provides
    internal fun languageUpdater(languageService: LanguageService, userPreferences: UserPreferences, apiKey: String) =
        LanguageUpdater(languageService, userPreferences, apiKey)

    @Provides
    internal fun factory(languageProvider: LanguageProvider, languageUpdater: LanguageUpdater) =
        LanguageViewModel.Factory(languageProvider, languageUpdater)

    /**
     * The view model lives in the activity's store, so the factory is used only when none exists
     * yet.
     */
    @Provides
    internal fun viewModel(activity: LanguageActivity, factory: LanguageViewModel.Factory): LanguageViewModel =
        ViewModelProvider(activity, factory)[LanguageViewModel::class.java]

    @Provides
    internal fun adapter() = LanguageAdapter()

    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
