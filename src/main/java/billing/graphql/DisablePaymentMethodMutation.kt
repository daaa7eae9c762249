package billing.graphql

import billing.graphql.adapter.DisablePaymentMethodAdapters
import billing.graphql.adapter.DisablePaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import n1.b_2
import n1.d
import n1.k_2
import n1.t_2
import n1.w_2
import r1.g_2

data class DisablePaymentMethodMutation(
    val id: String
) : t_2<DisablePaymentMethodMutation.Data> {
    // Operation id
    override fun c(): String =
        OPERATION_ID

    // Operation document
    override fun d(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        DisablePaymentMethodSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> {
        return DisablePaymentMethodAdapters.d()
    }

    data class Data(val disablePaymentMethod: DisablePaymentMethod) : w_2.a_2

    /**
     * company may be null in the response, even though disablePaymentMethod itself is non-null.
     */
    data class DisablePaymentMethod(val company: Company?)

    /**
     * __typename is selected beside the fragment spread. The fragment's fields are held together
     * in fragmentedPaymentData.
     */
    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        /**
         * The fragment definitions follow the operation because it spreads FragmentedPaymentData,
         * which in turn spreads FragmentedSubscriptionPlan. GraphQL rejects a document whose
         * spread fragments are not defined in it.
         */
        val DOCUMENT: String
            get() = "mutation DisablePaymentMethod(\$id: String!) { disablePaymentMethod(id: \$id) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "98a83d96fc5af5479a38fb6c249c6742b812bfc33bd5c6ba504b5f073897385e"

        val OPERATION_NAME: String = "DisablePaymentMethod"
    }
}
