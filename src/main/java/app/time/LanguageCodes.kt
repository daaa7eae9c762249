/*
 * Holds a fixed, ordered list of language codes; getCodes always returns the same list, which
 * DependencyContainer maps to display names.
 */
package app.time

/**
 * The codes of the languages the app offers, in the order the language lists show them. Each has
 * its name and flag in features.language.models.Language.
 */
object LanguageCodes {

    private val codes = listOf(
        "en", "de", "hu", "fi", "fr", "sv", "es", "ru", "no", "it", "nl",
        "pl", "hr", "pt", "lt", "tr", "ro", "lv", "sl", "sr", "et",
    )

    fun getCodes(): List<String> = codes
}
