/*
 * Describes the Subscriptions query, which takes no variables and fetches the company's payment
 * data together with the catalogue of plans. Parsing is handed to SubscriptionsAdapters.data(),
 * which builds Data, PaymentSettings, Company and SubscriptionNode from the response map. Like the
 * other billing operations, it is not cached.
 */
package billing.graphql

import billing.graphql.adapter.SubscriptionsAdapters
import billing.graphql.fragment.FragmentedPaymentData
import billing.graphql.fragment.SubscriptionPlan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The payment overview in one request: the company's payment settings and the plan catalogue.
 */
class SubscriptionsQuery : Query<SubscriptionsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    // No variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = SubscriptionsAdapters.data()

    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * All instances are equal and share one hash. Since the query carries no variables, two
     * SubscriptionsQuery() calls compare equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == SubscriptionsQuery::class

    override fun hashCode(): Int = SubscriptionsQuery::class.hashCode()

    /**
     * Both fields are nullable: a missing paymentSettings or subscriptions reads as null. A list
     * entry that is not an object becomes a null entry, so the list keeps its length.
     */
    data class Data(val paymentSettings: PaymentSettings?, val subscriptions: List<SubscriptionNode?>?) : Query.Data

    data class PaymentSettings(val company: Company?)

    /**
     * fragmentedPaymentData holds the fields of the spread on company, built by
     * fragmentedPaymentData() from the same map that gives __typename.
     */
    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    /**
     * One plan of the catalogue: __typename next to the spread of FragmentedSubscriptionPlan.
     */
    data class SubscriptionNode(val __typename: String, val subscriptionPlan: SubscriptionPlan)

    companion object {
        /**
         * The getter builds the text on each access. After the operation come both fragment
         * definitions, and FragmentedPaymentData itself spreads FragmentedSubscriptionPlan for the
         * current and pending plans.
         */
        val DOCUMENT: String
            get() = "query Subscriptions { paymentSettings { company { __typename ...FragmentedPaymentData } } subscriptions { __typename ...FragmentedSubscriptionPlan } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "fae92ca7a4de1c3699d428004a1dcb428d1d06d025630c00badbe7cf2957b4c9"

        val OPERATION_NAME: String = "Subscriptions"
    }
}
