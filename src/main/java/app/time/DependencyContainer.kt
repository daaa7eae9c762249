/*
 * Supplies locale-dependent lists to profile screens: country names are built once and cached
 * until refresh rebuilds them, while language names are rebuilt on every call. Both read
 * Locale.getDefault() when they run, so after a locale change only the country cache is stale, and
 * onLocaleChanged must be called to rebuild it.
 */
package app.time

import com.cyvavan.app.R
import java.util.Locale

/**
 * Data shared by several screens that depends on the app's locale.
 */
object DependencyContainer {

    object ProfileDetailsDependencies {

        /**
         * ISO code and the name in the current locale of every country, sorted by name.
         */
        private var countries: List<Pair<String, String>> = loadCountries()

        fun getCountries(): List<Pair<String, String>> = countries

        /**
         * Code and name in the current locale of every language the app offers, in list order.
         */
        fun getLanguages(): List<Pair<String, String>> {
            val locale = Locale.getDefault()
            // Names each code in the default locale with a title-case first letter, e.g. "de"
            // under an English locale gives "German".
            return LanguageCodes.getCodes().map { code ->
                code to Locale(code).getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
            }
        }

        /**
         * One placeholder flag stands for every country.
         */
        fun getFlagResource(countryCode: String): Int = R.drawable.ic_flag

        fun refresh() {
            countries = loadCountries()
        }

        fun onLocaleChanged() = refresh()

        private fun loadCountries(): List<Pair<String, String>> {
            val locale = Locale.getDefault()
            return Locale.getISOCountries()
                .map { code -> code to Locale("", code).getDisplayCountry(locale) }
                .sortedBy { it.second }
        }
    }
}
