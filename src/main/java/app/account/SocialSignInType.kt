/*
 * Converts raw service names to constants, falling back to UNKNOWN__ when nothing matches.
 */
package app.account

import com.apollographql.apollo3.api.EnumType

enum class SocialSignInType(val rawValue: String) {
    GOOGLE("GOOGLE"),

    FACEBOOK("FACEBOOK"),

    APPLE("APPLE"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("SocialSignInType", listOf("GOOGLE", "FACEBOOK", "APPLE"))

        /**
         * For example "APPLE" gives APPLE, while "apple" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SocialSignInType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
