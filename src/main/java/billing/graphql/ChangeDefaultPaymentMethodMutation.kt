/*
 * Describes the ChangeDefaultPaymentMethod operation: id picks the saved method,
 * paymentMethodNonce goes along as the nonce variable, and the response carries the company's full
 * payment data through the FragmentedPaymentData fragment. The ChangeDefaultPaymentMethod
 * serializer writes the variables, and its adapters read the response.
 */
package billing.graphql

import billing.graphql.adapter.ChangeDefaultPaymentMethodAdapters
import billing.graphql.adapter.ChangeDefaultPaymentMethodSerializer
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Makes a saved method the default one. paymentMethodNonce is the 3-D Secure nonce of a card; it is
 * left out (empty) for PayPal.
 */
data class ChangeDefaultPaymentMethodMutation(
    val id: String,
    val paymentMethodNonce: String,
) : Mutation<ChangeDefaultPaymentMethodMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole mutation, so both id and paymentMethodNonce reach the serializer.
        ChangeDefaultPaymentMethodSerializer.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ChangeDefaultPaymentMethodAdapters.data()

    /**
     * Throws, so this mutation cannot be used with Apollo's normalized cache.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * changeDefaultPaymentMethod is always present, but its company may be null, which leaves no
     * payment data to read.
     */
    data class Data(val changeDefaultPaymentMethod: ChangeDefaultPaymentMethod) : Mutation.Data

    data class ChangeDefaultPaymentMethod(val company: Company?)

    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

    companion object {
        /**
         * In the document, $id is required and $paymentMethodNonce is a nullable String, while the
         * Kotlin property is non-null. The fragments match those of AddPaymentMethodMutation.
         */
        val DOCUMENT: String
            get() = "mutation ChangeDefaultPaymentMethod(\$id: String!, \$paymentMethodNonce: String) { changeDefaultPaymentMethod(id: \$id, paymentMethodNonce: \$paymentMethodNonce) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

        val OPERATION_ID: String = "2be5eb4295b6e09293681fbd0a239a8ff31fe76b88848e1dee3a0ab18153a15f"

        val OPERATION_NAME: String = "ChangeDefaultPaymentMethod"
    }
}
