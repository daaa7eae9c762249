/*
 * Holds one plan as read by subscriptionPlan() in BillingJson and written back by
 * subscriptionPlanMap. Every field may be null, and the getters only alias stored values.
 */
package billing.graphql.fragment

import app.account.SubscriptionPlanType

/**
 * Fields of fragment FragmentedSubscriptionPlan (on SubscriptionPlan): base is the regular price,
 * total the one billed now, expires the end in seconds, months the billing period. PaymentsViewModel
 * reads them as price, discountedPrice and duration.
 */
data class SubscriptionPlan(
    val type: SubscriptionPlanType?,
    val base: String?,
    val total: String?,
    val currency: String?,
    val expires: Long?,
    val months: Int?,
) {
    val price: String? get() = base
    val discountedPrice: String? get() = total
    val duration: Int? get() = months
}
