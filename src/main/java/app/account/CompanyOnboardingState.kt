/*
 * Maps raw onboarding-state strings to enum constants, with UNKNOWN__ for anything unrecognised.
 */
package app.account

import com.apollographql.apollo3.api.EnumType

enum class CompanyOnboardingState(val rawValue: String) {
    ONBOARDING_FORCED("ONBOARDING_FORCED"),

    ONBOARDING_DEMO_DATA("ONBOARDING_DEMO_DATA"),

    ONBOARDING_NOT_NEEDED("ONBOARDING_NOT_NEEDED"),

    ONBOARDING_SURVEY("ONBOARDING_SURVEY"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType(
            "CompanyOnboardingState",
            listOf("ONBOARDING_FORCED", "ONBOARDING_DEMO_DATA", "ONBOARDING_NOT_NEEDED", "ONBOARDING_SURVEY")
        )

        /**
         * Needs an exact, case-sensitive match, so "onboarding_forced" yields UNKNOWN__, as does
         * any string not listed.
         */
        fun fromRawValue(rawValue: String): CompanyOnboardingState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
