// Stand-in for the Lokalise Android SDK (not served here): see Lokalise.kt.
package com.lokalise.sdk

import android.content.Context
import android.content.res.Configuration

object LokaliseContextWrapper {
    /** A context whose configuration uses Lokalise's current locale (for attachBaseContext). */
    @JvmStatic
    fun wrap(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Lokalise.currentLocale)
        // Only the locale changes, and strings are not swapped for Lokalise's.
        return context.createConfigurationContext(configuration)
    }
}
