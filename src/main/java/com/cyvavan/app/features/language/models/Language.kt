/*
 * Wraps a bare language code string and maps it to a display-name string resource and a flag
 * drawable. Both lookups cover the same twenty-one codes from the companion and fall back to
 * English for any other string.
 */
package com.cyvavan.app.features.language.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvavan.app.R

/**
 * Inlined on the JVM, so the code string is usually passed directly, though it may be boxed when
 * used as a nullable or generic type.
 */
@JvmInline
value class Language(val code: String) {

    @StringRes
    fun getNameId(): Int {
        // Matching is exact and case-sensitive, so a region-tagged code such as "en-US" or an
        // upper-case "DE" reaches the else branch and yields the English name.
        return when (code) {
            EN_LANG -> R.string.English
            DE_LANG -> R.string.German
            HU_LANG -> R.string.Hungarian
            FI_LANG -> R.string.Finnish
            FR_LANG -> R.string.French
            SV_LANG -> R.string.Swedish
            ES_LANG -> R.string.Spanish
            RU_LANG -> R.string.Russian
            NO_LANG -> R.string.Norwegian
            IT_LANG -> R.string.Italian
            NL_LANG -> R.string.Dutch
            PL_LANG -> R.string.Polish
            HR_LANG -> R.string.Croatian
            PT_LANG -> R.string.Portuguese
            LT_LANG -> R.string.Lithuanian
            TR_LANG -> R.string.Turkish
            RO_LANG -> R.string.Romanian
            LV_LANG -> R.string.Latvian
            SL_LANG -> R.string.Slovenian
            SR_LANG -> R.string.SerbianCp
            ET_LANG -> R.string.Estonian
            else -> R.string.English
        }
    }

    @DrawableRes
    fun getIconId(): Int {
        // Flags are keyed by country rather than language, so several names differ: en shows the
        // gb flag, sv shows se, sl shows si, sr shows rs and et shows ee; unknown codes show the
        // gb flag.
        return when (code) {
            EN_LANG -> R.drawable.ic_flag_gb
            DE_LANG -> R.drawable.ic_flag_de
            HU_LANG -> R.drawable.ic_flag_hu
            FI_LANG -> R.drawable.ic_flag_fi
            FR_LANG -> R.drawable.ic_flag_fr
            SV_LANG -> R.drawable.ic_flag_se
            ES_LANG -> R.drawable.ic_flag_es
            RU_LANG -> R.drawable.ic_flag_ru
            NO_LANG -> R.drawable.ic_flag_no
            IT_LANG -> R.drawable.ic_flag_it
            NL_LANG -> R.drawable.ic_flag_nl
            PL_LANG -> R.drawable.ic_flag_pl
            HR_LANG -> R.drawable.ic_flag_hr
            PT_LANG -> R.drawable.ic_flag_pt
            LT_LANG -> R.drawable.ic_flag_lt
            TR_LANG -> R.drawable.ic_flag_tr
            RO_LANG -> R.drawable.ic_flag_ro
            LV_LANG -> R.drawable.ic_flag_lv
            SL_LANG -> R.drawable.ic_flag_si
            SR_LANG -> R.drawable.ic_flag_rs
            ET_LANG -> R.drawable.ic_flag_ee
            else -> R.drawable.ic_flag_gb
        }
    }

    /**
     * These constants are private, so callers build a Language from a raw string; when adding a
     * language, update this list and both when blocks together.
     */
    companion object {
        private const val EN_LANG = "en"
        private const val DE_LANG = "de"
        private const val HU_LANG = "hu"
        private const val FI_LANG = "fi"
        private const val FR_LANG = "fr"
        private const val SV_LANG = "sv"
        private const val ES_LANG = "es"
        private const val RU_LANG = "ru"
        private const val NO_LANG = "no"
        private const val IT_LANG = "it"
        private const val NL_LANG = "nl"
        private const val PL_LANG = "pl"
        private const val HR_LANG = "hr"
        private const val PT_LANG = "pt"
        private const val LT_LANG = "lt"
        private const val TR_LANG = "tr"
        private const val RO_LANG = "ro"
        private const val LV_LANG = "lv"
        private const val SL_LANG = "sl"
        private const val SR_LANG = "sr"
        private const val ET_LANG = "et"
    }
}
