/*
 * Describes the AddPaymentMethod GraphQL operation to the Apollo client: its document, name and
 * id, how its input is written as variables, and how the response is read into Data. Apollo calls
 * serializeVariables and adapter when it executes the operation, and both hand the work to the
 * billing adapter objects. The response nests the company's payment data under
 * addPaymentMethod.company, which may be null.
 */
package billing.graphql

import app.account.AddPaymentMethod
import billing.graphql.adapter.AddPaymentMethodAdapters
import billing.graphql.adapter.AddPaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Saves a payment method from a Braintree nonce and answers the company's new payment settings.
 */
data class AddPaymentMethodMutation(
    val input: AddPaymentMethod
) : Mutation<AddPaymentMethodMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AddPaymentMethodSerializer.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = AddPaymentMethodAdapters.data()

    /**
     * Apollo's normalized cache asks for rootField; throwing here makes this operation unusable
     * with that cache.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    data class Data(val addPaymentMethod: AddPaymentMethodResult) : Mutation.Data

    data class AddPaymentMethodResult(val company: Company?)

    /**
     * The company's fields come from the FragmentedPaymentData fragment that the document spreads
     * into company.
     */
    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        /**
         * The document carries the mutation plus both fragments it spreads, FragmentedPaymentData
         * and the FragmentedSubscriptionPlan that fragment uses; the getter returns the same text
         * on every access.
         */
        val DOCUMENT: String
            get() = "mutation AddPaymentMethod(\$input: AddPaymentMethod!) { addPaymentMethod(input: \$input) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "574a1834251b0e7d632566f3831eb7ca52c69ebde160c202fa3216b23b566c85"

        val OPERATION_NAME: String = "AddPaymentMethod"
    }
}
