@file:Suppress("DEPRECATION")

package E9

import java.util.Locale

/** kotlin.text.StringsKt under its R8 name. */
object m_2 {
    /** String.capitalize() */
    @JvmStatic
    fun p(text: String): String = text.capitalize()

    /** String.capitalize(locale) */
    @JvmStatic
    fun q(text: String, locale: Locale): String = text.capitalize(locale)
}
