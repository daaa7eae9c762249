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
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

// Response adapters of the billing operations: d() gives the adapter of the operation's Data.

object SubscriptionsAdapters {
    fun d(): Adapter<SubscriptionsQuery.Data> = MapAdapter(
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
    private val fields = listOf(
        "email", "givenName", "surname", "phoneNumber", "streetAddress", "extendedAddress", "locality", "postalCode", "countryCodeAlpha2",
    )

    fun d(): Adapter<BTUserDataQuery.Data> = MapAdapter(
        read = { m ->
            BTUserDataQuery.Data(m.obj("braintreeUserData")?.let {
                BTUserDataQuery.BraintreeUserData(
                    it.string("email"), it.string("givenName"), it.string("surname"), it.string("phoneNumber"),
                    it.string("streetAddress"), it.string("extendedAddress"), it.string("locality"), it.string("postalCode"),
                    it.string("countryCodeAlpha2"),
                )
            })
        },
        write = { d ->
            mapOf("braintreeUserData" to d.braintreeUserData?.let {
                fields.zip(
                    listOf(it.email, it.givenName, it.surname, it.phoneNumber, it.streetAddress, it.extendedAddress, it.locality, it.postalCode, it.countryCodeAlpha2)
                ).toMap()
            })
        },
    )
}

object BraintreeTokenAdapters {
    fun d(): Adapter<BraintreeTokenQuery.Data> = MapAdapter(
        read = { m -> BraintreeTokenQuery.Data(m.string("braintreeToken")) },
        write = { d -> mapOf("braintreeToken" to d.braintreeToken) },
    )
}

object PaymentMethodNonceAdapters {
    fun d(): Adapter<PaymentMethodNonceQuery.Data> = MapAdapter(
        read = { m -> PaymentMethodNonceQuery.Data(m.string("paymentMethodNonce")) },
        write = { d -> mapOf("paymentMethodNonce" to d.paymentMethodNonce) },
    )
}

object AddPaymentMethodAdapters {
    fun d(): Adapter<AddPaymentMethodMutation.Data> = MapAdapter(
        read = { m ->
            AddPaymentMethodMutation.Data(
                AddPaymentMethodMutation.AddPaymentMethodResult(company(m.required("addPaymentMethod"), AddPaymentMethodMutation::Company))
            )
        },
        write = { d ->
            mapOf("addPaymentMethod" to mapOf("company" to d.addPaymentMethod.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) }))
        },
    )
}

object ChangeDefaultPaymentMethodAdapters {
    fun d(): Adapter<ChangeDefaultPaymentMethodMutation.Data> = MapAdapter(
        read = { m ->
            ChangeDefaultPaymentMethodMutation.Data(
                ChangeDefaultPaymentMethodMutation.ChangeDefaultPaymentMethod(
                    company(m.required("changeDefaultPaymentMethod"), ChangeDefaultPaymentMethodMutation::Company)
                )
            )
        },
        write = { d ->
            mapOf("changeDefaultPaymentMethod" to mapOf("company" to d.changeDefaultPaymentMethod.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) }))
        },
    )
}

object PatchSubscriptionAdapters {
    fun d(): Adapter<PatchSubscriptionMutation.Data> = MapAdapter(
        read = { m ->
            PatchSubscriptionMutation.Data(
                PatchSubscriptionMutation.ChangePlan(company(m.required("changePlan"), PatchSubscriptionMutation::Company))
            )
        },
        write = { d ->
            mapOf("changePlan" to mapOf("company" to d.changePlan.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) }))
        },
    )
}

object RemovePaymentMethodAdapters {
    fun d(): Adapter<RemovePaymentMethodMutation.Data> = MapAdapter(
        read = { m ->
            RemovePaymentMethodMutation.Data(
                RemovePaymentMethodMutation.RemovePaymentMethod(company(m.required("removePaymentMethod"), RemovePaymentMethodMutation::Company))
            )
        },
        write = { d ->
            mapOf("removePaymentMethod" to mapOf("company" to d.removePaymentMethod.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) }))
        },
    )
}

object DisablePaymentMethodAdapters {
    fun d(): Adapter<DisablePaymentMethodMutation.Data> = MapAdapter(
        read = { m ->
            DisablePaymentMethodMutation.Data(
                DisablePaymentMethodMutation.DisablePaymentMethod(company(m.required("disablePaymentMethod"), DisablePaymentMethodMutation::Company))
            )
        },
        write = { d ->
            mapOf("disablePaymentMethod" to mapOf("company" to d.disablePaymentMethod.company?.let { companyMap(it.__typename, it.fragmentedPaymentData) }))
        },
    )
}

object OnboardingStatusAdapters {
    fun d(): Adapter<OnboardingStatusQuery.Data> = MapAdapter(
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
    if (value == null) nullValue() else value(value)
}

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
        writer.name("id").value(value.id)
        // PayPal methods come without a 3-D Secure nonce.
        if (value.paymentMethodNonce.isNotEmpty()) writer.name("paymentMethodNonce").value(value.paymentMethodNonce)
    }
}

object PatchSubscriptionSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PatchSubscriptionMutation) {
        writer.name("input")
        writer.beginObject()
        writer.name("type").value(value.input.type)
        // Absent fields are left out; a present null is sent as null.
        (value.input.paymentMethodId as? Optional.Present)?.let { writer.name("paymentMethodId").valueOrNull(it.value) }
        (value.input.paymentMethodNonce as? Optional.Present)?.let { writer.name("paymentMethodNonce").valueOrNull(it.value) }
        writer.endObject()
    }
}

object PaymentMethodNonceSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethodNonceQuery) {
        writer.name("input").value(value.input)
    }
}

object RemovePaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemovePaymentMethodMutation) {
        writer.name("id").value(value.id)
    }
}

object DisablePaymentMethodSerializer {
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisablePaymentMethodMutation) {
        writer.name("id").value(value.id)
    }
}
