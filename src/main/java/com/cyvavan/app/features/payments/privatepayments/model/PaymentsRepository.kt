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
import n1.g_2

/**
 * The billing GraphQL API, at "graphql" under the backend's base URL. Every call sends the user's
 * api key; a failed request throws ApolloException.
 */
class PaymentsRepository {

    private val apolloClient: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(App.instance.networkComponent.provideCoroutineRetrofit().baseUrl().toString() + "graphql")
            .addHttpHeader("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
            .addHttpHeader("X-TCH-APP-PLATFORM", "android")
            .addHttpHeader("X-TCH-APP-VERSION", "344")
            .build()
    }

    /** Payment settings of the user's company and the plan catalogue. */
    suspend fun getPaymentsData(): g_2<SubscriptionsQuery.Data> =
        g_2(apolloClient.query(SubscriptionsQuery()).execute())

    suspend fun getBraintreeToken(): g_2<BraintreeTokenQuery.Data> =
        g_2(apolloClient.query(BraintreeTokenQuery()).execute())

    /** A nonce of the saved method, for the 3-D Secure check. */
    suspend fun getPaymentMethodNonce(paymentMethodId: String): g_2<PaymentMethodNonceQuery.Data> =
        g_2(apolloClient.query(PaymentMethodNonceQuery(paymentMethodId)).execute())

    suspend fun getUserInfo(): g_2<BTUserDataQuery.Data> =
        g_2(apolloClient.query(BTUserDataQuery()).execute())

    suspend fun addPaymentMethod(input: AddPaymentMethod): g_2<AddPaymentMethodMutation.Data> =
        g_2(apolloClient.mutation(AddPaymentMethodMutation(input)).execute())

    /** Makes the method the default one; paymentMethodNonce is empty for PayPal. */
    suspend fun enablePaymentMethod(id: String, paymentMethodNonce: String): g_2<ChangeDefaultPaymentMethodMutation.Data> =
        g_2(apolloClient.mutation(ChangeDefaultPaymentMethodMutation(id, paymentMethodNonce)).execute())

    /** newSubscriptionId is the plan type in the view model's lower case. */
    suspend fun changeSubscriptionPlan(
        id: Optional<String?>,
        paymentMethodNonce: Optional<String?>,
        newSubscriptionId: String,
    ): g_2<PatchSubscriptionMutation.Data> =
        g_2(apolloClient.mutation(PatchSubscriptionMutation(ChangePlan(newSubscriptionId.uppercase(), id, paymentMethodNonce))).execute())

    suspend fun removePaymentMethod(id: String): g_2<RemovePaymentMethodMutation.Data> =
        g_2(apolloClient.mutation(RemovePaymentMethodMutation(id)).execute())

    suspend fun disablePaymentMethod(id: String): g_2<DisablePaymentMethodMutation.Data> =
        g_2(apolloClient.mutation(DisablePaymentMethodMutation(id)).execute())
}
