/*
 * Builds the response adapters and variable writers of the billing operations. Each data() wraps
 * two lambdas in MapAdapter: read turns the generic response map into the operation's Data through
 * the BillingJson helpers, and write rebuilds the same map shape for toJson. The five mutations
 * that return a changed company share changedCompanyAdapter. The serializer objects write each
 * operation's variables straight to a JsonWriter.
 */
package billing.graphql.adapter

import billing.graphql.AddPaymentMethodMutation
import billing.graphql.BTUserDataQuery
import billing.graphql.BraintreeTokenQuery
import billing.graphql.ChangeDefaultPaymentMethodMutation
import billing.graphql.DisablePaymentMethodMutation
import billing.graphql.OnboardingStatusQuery
import billing.graphql.PatchSubscriptionMutation
import billing.graphql.PaymentMethodNonceQuery
import billing.graphql.RemovePaymentMethodMutation
import billing.graphql.SubscriptionsQuery
import billing.graphql.fragment.FragmentedPaymentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

// Response adapters of the billing operations: data() gives the adapter of the operation's Data.

object SubscriptionsAdapters {
    /**
     * Each call builds a new adapter. A missing paymentSettings reads as null, and a
     * paymentSettings without a company reads as PaymentSettings(null). Plans without __typename
     * get "SubscriptionPlan". On write, each plan's __typename and its fields are merged into one
     * flat map, matching how the spread appears in the response.
     */
    fun data(): Adapter<SubscriptionsQuery.Data> = MapAdapter(
        read = { m ->
            SubscriptionsQuery.Data(
                paymentSettings = m.obj("paymentSettings")?.let { s ->
                    SubscriptionsQuery.PaymentSettings(company(s, SubscriptionsQuery::Company))
                },
                subscriptions = list(m["subscriptions"])?.map { item ->
                    obj(item)?.let { SubscriptionsQuery.SubscriptionNode(it.typename("SubscriptionPlan"), subscriptionPlan(it)) }
                },
            )
        },
        write = { d ->
            mapOf(
                "paymentSettings" to d.paymentSettings?.let { s ->
                    mapOf("company" to s.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) })
                },
                "subscriptions" to d.subscriptions?.map { n ->
                    n?.let { mapOf("__typename" to it.__typename) + subscriptionPlanMap(it.subscriptionPlan) }
                },
            )
        },
    )
}

object BTUserDataAdapters {
    /**
     * These names follow the constructor order of BraintreeUserData. write zips them with the
     * values, so both lists must keep the same order.
     */
    private val fields = listOf(
        "email", "givenName", "surname", "phoneNumber", "streetAddress", "extendedAddress", "locality", "postalCode", "countryCodeAlpha2",
    )

    fun data(): Adapter<BTUserDataQuery.Data> = MapAdapter(
        read = { m ->
            BTUserDataQuery.Data(m.obj("braintreeUserData")?.let {
                // Every field goes through string(), so a missing key reads as null and a number
                // as its text.
                BTUserDataQuery.BraintreeUserData(
                    it.string("email"), it.string("givenName"), it.string("surname"), it.string("phoneNumber"),
                    it.string("streetAddress"), it.string("extendedAddress"), it.string("locality"), it.string("postalCode"),
                    it.string("countryCodeAlpha2"),
                )
            })
        },
        write = { d ->
            mapOf("braintreeUserData" to d.braintreeUserData?.let {
                // For example, fields[0] "email" pairs with it.email. zip stops at the shorter
                // list, so a name added to only one of the two lists is dropped from the written
                // map.
                fields.zip(
                    listOf(it.email, it.givenName, it.surname, it.phoneNumber, it.streetAddress, it.extendedAddress, it.locality, it.postalCode, it.countryCodeAlpha2)
                ).toMap()
            })
        },
    )
}

object BraintreeTokenAdapters {
    fun data(): Adapter<BraintreeTokenQuery.Data> = MapAdapter(
        read = { m -> BraintreeTokenQuery.Data(m.string("braintreeToken")) },
        write = { d -> mapOf("braintreeToken" to d.braintreeToken) },
    )
}

object PaymentMethodNonceAdapters {
    fun data(): Adapter<PaymentMethodNonceQuery.Data> = MapAdapter(
        read = { m -> PaymentMethodNonceQuery.Data(m.string("paymentMethodNonce")) },
        write = { d -> mapOf("paymentMethodNonce" to d.paymentMethodNonce) },
    )
}

/**
 * The adapter of a mutation whose Data holds one root field with the company it changed: wrap builds
 * the Data from that company, company reads it back for writing.
 */
private fun <D, C> changedCompanyAdapter(
    field: String,
    makeCompany: (String, FragmentedPaymentData) -> C,
    wrap: (C?) -> D,
    company: (D) -> Pair<String, FragmentedPaymentData>?,
): Adapter<D> = MapAdapter(
    read = { m -> wrap(company(m.required(field), makeCompany)) },
    write = { d -> mapOf(field to mapOf("company" to company(d)?.let { (typename, data) -> companyMap(typename, data) })) },
)

object AddPaymentMethodAdapters {
    // A missing or null addPaymentMethod object throws IllegalStateException from required. A
    // missing company inside it only gives a null company.
    fun data(): Adapter<AddPaymentMethodMutation.Data> = changedCompanyAdapter(
        "addPaymentMethod", AddPaymentMethodMutation::Company,
        { AddPaymentMethodMutation.Data(AddPaymentMethodMutation.AddPaymentMethodResult(it)) },
    ) { d -> d.addPaymentMethod.company?.let { it.__typename to it.fragmentedPaymentData } }
}

object ChangeDefaultPaymentMethodAdapters {
    /**
     * Same shape as AddPaymentMethodAdapters, with changeDefaultPaymentMethod as the root field.
     */
    fun data(): Adapter<ChangeDefaultPaymentMethodMutation.Data> = changedCompanyAdapter(
        "changeDefaultPaymentMethod", ChangeDefaultPaymentMethodMutation::Company,
        { ChangeDefaultPaymentMethodMutation.Data(ChangeDefaultPaymentMethodMutation.ChangeDefaultPaymentMethod(it)) },
    ) { d -> d.changeDefaultPaymentMethod.company?.let { it.__typename to it.fragmentedPaymentData } }
}

object PatchSubscriptionAdapters {
    /**
     * The root field string is changePlan, which differs from the operation's class name; it must
     * match the key in the response.
     */
    fun data(): Adapter<PatchSubscriptionMutation.Data> = changedCompanyAdapter(
        "changePlan", PatchSubscriptionMutation::Company,
        { PatchSubscriptionMutation.Data(PatchSubscriptionMutation.ChangePlan(it)) },
    ) { d -> d.changePlan.company?.let { it.__typename to it.fragmentedPaymentData } }
}

object RemovePaymentMethodAdapters {
    /**
     * Same shape again, keyed by removePaymentMethod; DisablePaymentMethodAdapters uses
     * disablePaymentMethod.
     */
    fun data(): Adapter<RemovePaymentMethodMutation.Data> = changedCompanyAdapter(
        "removePaymentMethod", RemovePaymentMethodMutation::Company,
        { RemovePaymentMethodMutation.Data(RemovePaymentMethodMutation.RemovePaymentMethod(it)) },
    ) { d -> d.removePaymentMethod.company?.let { it.__typename to it.fragmentedPaymentData } }
}

object DisablePaymentMethodAdapters {
    fun data(): Adapter<DisablePaymentMethodMutation.Data> = changedCompanyAdapter(
        "disablePaymentMethod", DisablePaymentMethodMutation::Company,
        { DisablePaymentMethodMutation.Data(DisablePaymentMethodMutation.DisablePaymentMethod(it)) },
    ) { d -> d.disablePaymentMethod.company?.let { it.__typename to it.fragmentedPaymentData } }
}

object OnboardingStatusAdapters {
    /**
     * Every level is optional: a missing authenticatedUser or company reads as null at that level.
     * write sends the state back as its rawValue.
     */
    fun data(): Adapter<OnboardingStatusQuery.Data> = MapAdapter(
        read = { m ->
            OnboardingStatusQuery.Data(m.obj("authenticatedUser")?.let { u ->
                OnboardingStatusQuery.AuthenticatedUser(u.obj("company")?.let { c ->
                    OnboardingStatusQuery.Company(onboardingState(c.string("onboardingState")))
                })
            })
        },
        write = { d ->
            mapOf("authenticatedUser" to d.authenticatedUser?.let { u ->
                mapOf("company" to u.company?.let { mapOf("onboardingState" to it.onboardingState?.rawValue) })
            })
        },
    )
}

// Variable writers of the billing operations.

private fun JsonWriter.valueOrNull(value: String?) {
    // value() takes a non-null String, so null goes through nullValue instead.
    if (value == null) nullValue() else value(value)
}

/**
 * nonce and threeDS are always written inside the input object.
 */
object AddPaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddPaymentMethodMutation) {
        writer.name("input")
        writer.beginObject()
        writer.name("nonce").value(value.input.nonce)
        writer.name("threeDS").value(value.input.threeDS)
        writer.endObject()
    }
}

object ChangeDefaultPaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeDefaultPaymentMethodMutation) {
        // id is always sent. paymentMethodNonce is sent only when it is not empty, so an empty
        // string stands for no nonce.
        writer.name("id").value(value.id)
        // PayPal methods come without a 3-D Secure nonce.
        if (value.paymentMethodNonce.isNotEmpty()) writer.name("paymentMethodNonce").value(value.paymentMethodNonce)
    }
}

object PatchSubscriptionSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PatchSubscriptionMutation) {
        writer.name("input")
        writer.beginObject()
        // type is the one input field that is always written.
        writer.name("type").value(value.input.type)
        // Absent fields are left out; a present null is sent as null.
        (value.input.paymentMethodId as? Optional.Present)?.let { writer.name("paymentMethodId").valueOrNull(it.value) }
        (value.input.paymentMethodNonce as? Optional.Present)?.let { writer.name("paymentMethodNonce").valueOrNull(it.value) }
        writer.endObject()
    }
}

object PaymentMethodNonceSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethodNonceQuery) {
        // input is written as a single value under the name input, not as an object.
        writer.name("input").value(value.input)
    }
}

object RemovePaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemovePaymentMethodMutation) {
        // Removal sends only the method id, as does DisablePaymentMethodSerializer.
        writer.name("id").value(value.id)
    }
}

object DisablePaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisablePaymentMethodMutation) {
        writer.name("id").value(value.id)
    }
}
