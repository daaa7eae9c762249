/*
 * Turns the configured codes into Language values in their given order, duplicates included. It
 * reads the chosen language from the user preferences each time it is asked.
 */
package com.cyvavan.app.features.language.api

import com.cyvavan.app.features.language.models.Language
import user.prefs.UserPreferences

/**
 * The languages offered (codes in list order) and the one the user has chosen.
 */
class LanguageProvider(
    private val codes: List<String>,
    private val userPreferences: UserPreferences,
) {
    fun getLanguages(): List<Language> = codes.map(::Language)

    fun getCurrentLanguage(): Language = userPreferences.getLanguage()
}
