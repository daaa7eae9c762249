package util

import app.time.LanguageCodes

/**
 * The codes of the languages the user can choose, in list order.
 */
fun supportedLanguages(): List<String> = LanguageCodes.getCodes()
