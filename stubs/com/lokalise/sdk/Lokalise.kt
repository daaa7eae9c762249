// Stand-in for the Lokalise Android SDK (not served here). It downloads no translations: strings
// come from the app's own resources. setLocale does the locale switch for real.
package com.lokalise.sdk

import android.content.Context
import java.util.Locale

object Lokalise {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @Volatile
    var isPreRelease: Boolean = false
        private set

    /** The locale set by [setLocale]; the default locale until then. */
    @Volatile
    var currentLocale: Locale = Locale.getDefault()
        private set

    @JvmStatic
    fun init(context: Context, preReleaseKey: String, productionKey: String) {
        // Ignores the context and both keys, and only sets the flag.
        isInitialized = true
    }

    @JvmStatic
    fun setPreRelease(preRelease: Boolean) {
        isPreRelease = preRelease
    }

    /** Would fetch the latest translations from Lokalise; the stand-in has none to fetch. */
    @JvmStatic
    fun updateTranslations() {}

    /**
     * Switches the app to [languageCode] ("de", "pt-BR", "pt_BR"): the process default locale and
     * the locale that LokaliseContextWrapper puts on wrapped contexts.
     */
    @JvmStatic
    fun setLocale(languageCode: String) {
        val locale = Locale.forLanguageTag(languageCode.trim().replace('_', '-'))
        currentLocale = locale
        Locale.setDefault(locale)
    }
}
