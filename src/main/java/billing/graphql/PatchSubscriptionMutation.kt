/*
 * Models a GraphQL mutation that changes a company's subscription plan from a ChangePlanInput
 * value and reads back the company's payment data. Apollo gets the fixed document, id and name
 * from this class. PatchSubscriptionSerializer writes the input variable, and the adapter from
 * PatchSubscriptionAdapters parses responses into Data, ChangePlan and Company.
 */
package billing.graphql

import app.account.ChangePlan as ChangePlanInput
import billing.graphql.adapter.PatchSubscriptionAdapters
import billing.graphql.adapter.PatchSubscriptionSerializer
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * input uses the ChangePlanInput alias of app.account.ChangePlan, because inside this class the
 * name ChangePlan refers to the nested response class.
 */
data class PatchSubscriptionMutation(
    val input: ChangePlanInput
) : Mutation<PatchSubscriptionMutation.Data> {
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
            // Passes this instance so the serializer can write input as the $input variable.
            PatchSubscriptionSerializer.serializeVariables(writer,customScalarAdapters, this)
        }

        // Response adapter
        override fun adapter(): Adapter<Data> {
            return PatchSubscriptionAdapters.data()
        }

        /**
         * Throws on every call, so this mutation cannot be used where Apollo needs a compiled root
         * field.
         */
        override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    data class Data(val changePlan: ChangePlan) : Mutation.Data

    /**
     * company is nullable, so callers must handle a plan change that returns no company.
     */
    data class ChangePlan(val company: Company?)

    data class Company(val __typename: String, val fragmentedPaymentData: FragmentedPaymentData)

        companion object {
            /**
             * $input is declared with the ChangePlanInput! type, filled from the ChangePlanInput
             * property and passed to changePlan. Both fragment definitions are appended because
             * FragmentedPaymentData is spread and itself spreads FragmentedSubscriptionPlan.
             * GraphQL requires both to be defined.
             */
            val DOCUMENT: String
                get() = "mutation PatchSubscription(\$input: ChangePlanInput!) { changePlan(input: \$input) { company { __typename ...FragmentedPaymentData } } }  fragment FragmentedSubscriptionPlan on SubscriptionPlan { type base total currency expires months }  fragment FragmentedPaymentData on Company { subscriptionPlan { __typename ...FragmentedSubscriptionPlan } pendingSubscriptionPlan { __typename ...FragmentedSubscriptionPlan } subscriptionInfo { isOnTrial isTrialExpired trialExpiresAt isSubscriptionExpired subscriptionExpiresAt } paymentMethods { id type details isExpired expiresAt active } }"

            val OPERATION_ID: String = "566cc122d4e502b76d48ec6ebd1e0c1a7a3e1768bc4745be8fa885bf2e07aa4b"

            val OPERATION_NAME: String = "PatchSubscription"
        }
    }
