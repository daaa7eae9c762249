@file:Suppress("DEPRECATION")

package text

import java.util.Locale
import kotlin.text.capitalize as stdlibCapitalize

/** The app's name for kotlin.text's String.capitalize(locale) (ErrorReporter). */
fun String.capitalize(locale: Locale): String = stdlibCapitalize(locale)
