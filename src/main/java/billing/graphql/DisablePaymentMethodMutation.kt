/*
 * Models one GraphQL mutation that disables the payment method with a given id and reads back the
 * owning company's payment data. Apollo gets the fixed document, id and name from this class.
 * DisablePaymentMethodSerializer writes the id variable, and the adapter from
 * DisablePaymentMethodAdapters parses responses into the nested Data classes.
 */
package billing.graphql

import billing.graphql.adapter.DisablePaymentMethodAdapters
import billing.graphql.adapter.DisablePaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class DisablePaymentMethodMutation(
    val id: String
) : Mutation<DisablePaymentMethodMutation.Data> {
    // Operation id
    override fun id(): String =
        OPERATION_ID

    // Operation document
    override fun document(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this instance so the serializer can write id as the $id variable that DOCUMENT
        // declares.
        DisablePaymentMethodSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun adapter(): Adapter<Data> {
        return DisablePaymentMethodAdapters.data()
    }

    /**
     * Any caller that needs the root field, such as a normalized cache, gets
     * UnsupportedOperationException instead.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    data class Data(val disablePaymentMethod: DisablePaymentMethod) : Mutation.Data

    /**
     * company may be null, so a response without a company still parses, and callers must check it
     * before reading payment data.
     */
    data class DisablePaymentMethod(val company: Company?)

    /**
     * fragmentedPaymentData holds the fields selected by the FragmentedPaymentData spread.
     */
    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        val DOCUMENT: String
            get() = "mutation DisablePaymentMethod(\$id: String!) { disablePaymentMethod(id: \$id) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "98a83d96fc5af5479a38fb6c249c6742b812bfc33bd5c6ba504b5f073897385e"

        val OPERATION_NAME: String = "DisablePaymentMethod"
    }
}
