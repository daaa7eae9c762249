/*
 * Models a GraphQL mutation that removes the payment method with a given id and reads back the
 * owning company's payment data. It has the same shape as DisablePaymentMethodMutation, with the
 * same variable, response nesting and fragment text. The root field, operation id, serializer and
 * adapters differ.
 */
package billing.graphql

import billing.graphql.adapter.RemovePaymentMethodAdapters
import billing.graphql.adapter.RemovePaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * As a data class, two mutations for the same id are equal and hash alike.
 */
data class RemovePaymentMethodMutation(
    val id: String
) : Mutation<RemovePaymentMethodMutation.Data> {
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
        // Passes this instance so the serializer can write id as $id.
        RemovePaymentMethodSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun adapter(): Adapter<Data> {
        return RemovePaymentMethodAdapters.data()
    }

    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * removePaymentMethod itself is non-null while its company may be null, so only the company
     * needs a check.
     */
    data class Data(val removePaymentMethod: RemovePaymentMethod) : Mutation.Data

    data class RemovePaymentMethod(val company: Company?)

    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        /**
         * Apart from the operation and root field names, this text matches
         * DisablePaymentMethodMutation's DOCUMENT.
         */
        val DOCUMENT: String
            get() = "mutation RemovePaymentMethod(\$id: String!) { removePaymentMethod(id: \$id) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "00e73d1148246e4ebe4e14a8f84f81acf1a49acb2a14f773c4f872a21bfd6254"

        val OPERATION_NAME: String = "RemovePaymentMethod"
    }
}
