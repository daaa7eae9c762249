/*
 * Switches the language in two stages: first the backend call when a key is present, then the
 * local changes. A backend failure returns before any local change, so the device keeps its old
 * language.
 */
package com.cyvavan.app.features.language.api

import app.time.DependencyContainer
import com.cyvavan.app.api.LanguageService
import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.lokalise.sdk.Lokalise
import kotlinx.coroutines.CancellationException
import user.prefs.UserPreferences

/**
 * Switches the app to another language: a signed-in user's choice is stored on the backend first;
 * then the preferences keep it and Lokalise switches the locale. Before sign-in (empty key) only
 * the device changes.
 */
class LanguageUpdater(
    private val languageService: LanguageService,
    private val userPreferences: UserPreferences,
    private val apiKey: String,
) {

    /** Null when the language was switched, else why not. */
    suspend fun updateLanguage(code: String): Failure? {
        if (apiKey.isNotEmpty()) {
            val failure = try {
                languageService.setLanguageAsync(LanguageService.LanguagePayload(code), apiKey).await()
                    .getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null)).failure
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception becomes a Failure through getFailure and goes back to the
                // caller.
                e.getFailure()
            }
            if (failure != null) return failure
        }
        // These three local steps run only after the backend accepted the change, or when there is
        // no key.
        userPreferences.setLanguage(code)
        Lokalise.setLocale(code)
        DependencyContainer.ProfileDetailsDependencies.onLocaleChanged()
        return null
    }
}
