/*
 * Holds a company's payment data as read from the FragmentedPaymentData fragment, with nested
 * types for plans, trial and subscription state, and payment methods. Getter aliases expose the
 * same values under the names the payments screen reads. SubscriptionInfo turns the expiry
 * timestamps into whole days left.
 */
package billing.graphql.fragment

import java.util.concurrent.TimeUnit

/**
 * Fields of fragment FragmentedPaymentData (on Company) as the billing documents select them.
 * PaymentsViewModel reads some of them under other names; those names are joined to the document's
 * fields here.
 */
data class FragmentedPaymentData(
    val subscriptionPlan: Plan?,
    val pendingSubscriptionPlan: Plan?,
    val subscriptionInfo: SubscriptionInfo?,
    val paymentMethods: List<PaymentMethodData?>?,
) {
    /**
     * These getters only alias the stored fields; nothing is stored twice.
     */
    val currentPlan: Plan? get() = subscriptionPlan
    val pendingPlan: Plan? get() = pendingSubscriptionPlan

    /**
     * A plan field: __typename next to the spread of FragmentedSubscriptionPlan.
     */
    data class Plan(val __typename: String, val plan: SubscriptionPlan)

    /**
     * Times are seconds since the epoch. The document has no plan-change flag: a trial is the one
     * state whose expiry is told by other fields, so isPlanChanging/expiredAfterChange are the
     * trial's flags and expired is the paid subscription's.
     */
    data class SubscriptionInfo(
        val isOnTrial: Boolean?,
        val isTrialExpired: Boolean?,
        val trialExpiresAt: Long?,
        val isSubscriptionExpired: Boolean?,
        val subscriptionExpiresAt: Long?,
    ) {
        val isPlanChanging: Boolean? get() = isOnTrial
        val expiredAfterChange: Boolean? get() = isTrialExpired
        val expired: Boolean? get() = isSubscriptionExpired

        /** Days left of the paid subscription, negative once it has ended; null when unknown. */
        val expiryDays: Int? get() = daysUntil(subscriptionExpiresAt)

        /** Days left of the trial, for when no subscription tells them. */
        val fallbackExpiryDays: Int? get() = daysUntil(trialExpiresAt)

        private fun daysUntil(seconds: Long?): Int? = seconds?.let {
            // Seconds left from now, taken from the device clock on every read, so the result
            // changes over time.
            val left = it - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // This is ceiling division by a day of 86400 s. For example, 1 s left gives 1 and
            // 86400 gives 1, while 86401 gives 2. A value of 0 gives 0, and so does -1, since
            // floorDiv rounds toward negative infinity; -86400 gives -1.
            Math.floorDiv(left + TimeUnit.DAYS.toSeconds(1) - 1, TimeUnit.DAYS.toSeconds(1)).toInt()
        }
    }

    /**
     * details is the masked card number or the PayPal account; active marks the default method.
     * The document selects no image, so cards are drawn from their type.
     */
    data class PaymentMethodData(
        val id: String,
        val type: String?,
        val details: String?,
        val isExpired: Boolean?,
        val expiresAt: String?,
        val active: Boolean?,
    ) {
        /**
         * label and isDefault only alias details and active.
         */
        val label: String? get() = details
        val imageUrl: String? get() = null
        val isDefault: Boolean? get() = active
    }
}
