package billing.graphql

import billing.graphql.adapter.RemovePaymentMethodAdapters
import billing.graphql.adapter.RemovePaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import n1.b_2
import n1.d
import n1.k_2
import n1.t_2
import n1.w_2
import r1.g_2

data class RemovePaymentMethodMutation(
    val id: String
) : t_2<RemovePaymentMethodMutation.Data> {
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
        RemovePaymentMethodSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> {
        return RemovePaymentMethodAdapters.d()
    }

    data class Data(val removePaymentMethod: RemovePaymentMethod) : w_2.a_2

    /**
     * company may be null in the response, while removePaymentMethod itself is non-null.
     */
    data class RemovePaymentMethod(val company: Company?)

    /**
     * __typename is selected next to the fragment spread. The fragment's fields are held in
     * fragmentedPaymentData.
     */
    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        /**
         * Both fragment definitions must stay in this string because the operation spreads
         * FragmentedPaymentData, which spreads FragmentedSubscriptionPlan. GraphQL rejects an
         * undefined spread.
         */
        val DOCUMENT: String
            get() = "mutation RemovePaymentMethod(\$id: String!) { removePaymentMethod(id: \$id) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "00e73d1148246e4ebe4e14a8f84f81acf1a49acb2a14f773c4f872a21bfd6254"

        val OPERATION_NAME: String = "RemovePaymentMethod"
    }
}
