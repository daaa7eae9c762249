/*
 * Wraps each billing query and mutation in one suspend call that returns the raw Apollo response,
 * with no caching or mapping of its own. All calls share one ApolloClient built on first use, so
 * the first call fixes the server URL and the api key header for the life of this instance.
 * Callers read both data and any GraphQL errors from the response themselves. For the plan change,
 * id and nonce are Apollo Optionals: Absent leaves the field out, while Present(null) sends an
 * explicit null.
 */
package com.cyvavan.app.features.payments.privatepayments.model

import app.account.AddPaymentMethod
import app.account.ChangePlan
import billing.graphql.AddPaymentMethodMutation
import billing.graphql.BTUserDataQuery
import billing.graphql.BraintreeTokenQuery
import billing.graphql.ChangeDefaultPaymentMethodMutation
import billing.graphql.DisablePaymentMethodMutation
import billing.graphql.PatchSubscriptionMutation
import billing.graphql.PaymentMethodNonceQuery
import billing.graphql.RemovePaymentMethodMutation
import billing.graphql.SubscriptionsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.cyvavan.app.App
import com.apollographql.apollo3.api.ApolloResponse

/**
 * The billing GraphQL API, at "graphql" under the backend's base URL. Every call sends the user's
 * api key; a failed request throws ApolloException.
 */
class PaymentsRepository {

    /**
     * Lazy, so the App components and the api key are read on the first request rather than at
     * construction; the key is read once, and a key stored later does not reach this client.
     */
    private val apolloClient: ApolloClient by lazy {
        // Retrofit base URLs end with a slash, so appending "graphql" adds one path segment, e.g.
        // a base ending in ".../api/" gives ".../api/graphql".
        ApolloClient.Builder()
            .serverUrl(App.instance.networkComponent.provideCoroutineRetrofit().baseUrl().toString() + "graphql")
            .addHttpHeader("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
            .addHttpHeader("X-TCH-APP-PLATFORM", "android")
            .addHttpHeader("X-TCH-APP-VERSION", "344")
            .build()
    }

    /** Payment settings of the user's company and the plan catalogue. */
    suspend fun getPaymentsData(): ApolloResponse<SubscriptionsQuery.Data> =
        apolloClient.query(SubscriptionsQuery()).execute()

    suspend fun getBraintreeToken(): ApolloResponse<BraintreeTokenQuery.Data> =
        apolloClient.query(BraintreeTokenQuery()).execute()

    /** A nonce of the saved method, for the 3-D Secure check. */
    suspend fun getPaymentMethodNonce(paymentMethodId: String): ApolloResponse<PaymentMethodNonceQuery.Data> =
        apolloClient.query(PaymentMethodNonceQuery(paymentMethodId)).execute()

    /**
     * Its BraintreeUserData type is what verifyThreeDs in the overview screen takes the e-mail and
     * billing address from; a missing field is sent there as null.
     */
    suspend fun getUserInfo(): ApolloResponse<BTUserDataQuery.Data> =
        apolloClient.query(BTUserDataQuery()).execute()

    /**
     * input is sent as the mutation's only argument, with no checks here.
     */
    suspend fun addPaymentMethod(input: AddPaymentMethod): ApolloResponse<AddPaymentMethodMutation.Data> =
        apolloClient.mutation(AddPaymentMethodMutation(input)).execute()

    /** Makes the method the default one; paymentMethodNonce is empty for PayPal. */
    suspend fun enablePaymentMethod(id: String, paymentMethodNonce: String): ApolloResponse<ChangeDefaultPaymentMethodMutation.Data> =
        apolloClient.mutation(ChangeDefaultPaymentMethodMutation(id, paymentMethodNonce)).execute()

    /** newSubscriptionId is the plan type in the view model's lower case. */
    suspend fun changeSubscriptionPlan(
        id: Optional<String?>,
        paymentMethodNonce: Optional<String?>,
        newSubscriptionId: String,
    ): ApolloResponse<PatchSubscriptionMutation.Data> =
        apolloClient.mutation(PatchSubscriptionMutation(ChangePlan(newSubscriptionId.uppercase(), id, paymentMethodNonce))).execute()

    /**
     * Takes only the method id and returns the mutation's data as is; nothing here refreshes the
     * list of methods afterwards.
     */
    suspend fun removePaymentMethod(id: String): ApolloResponse<RemovePaymentMethodMutation.Data> =
        apolloClient.mutation(RemovePaymentMethodMutation(id)).execute()

    /**
     * Counterpart of enablePaymentMethod for the same id, but it sends no nonce.
     */
    suspend fun disablePaymentMethod(id: String): ApolloResponse<DisablePaymentMethodMutation.Data> =
        apolloClient.mutation(DisablePaymentMethodMutation(id)).execute()
}
