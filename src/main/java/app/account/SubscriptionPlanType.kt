/*
 * Converts raw plan names to constants by exact match, with UNKNOWN__ as the fallback for any
 * other string.
 */
package app.account

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionPlanType(val rawValue: String) {
    SUBSCRIPTION_PLAN_1("SUBSCRIPTION_PLAN_1"),

    SUBSCRIPTION_PLAN_2("SUBSCRIPTION_PLAN_2"),

    SUBSCRIPTION_PLAN_3("SUBSCRIPTION_PLAN_3"),

    SUBSCRIPTION_PLAN_10("SUBSCRIPTION_PLAN_10"),

    TRIAL("TRIAL"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType(
            "SubscriptionPlanType",
            listOf("SUBSCRIPTION_PLAN_1", "SUBSCRIPTION_PLAN_2", "SUBSCRIPTION_PLAN_3", "SUBSCRIPTION_PLAN_10", "TRIAL")
        )

        /**
         * Compares whole strings, so "SUBSCRIPTION_PLAN_1" never matches SUBSCRIPTION_PLAN_10, and
         * "SUBSCRIPTION_PLAN_4" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SubscriptionPlanType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
