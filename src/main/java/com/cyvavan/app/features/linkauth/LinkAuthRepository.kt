/*
 * Sends one GraphQL mutation that asks the backend to authenticate a link, and hands the raw
 * Apollo response to the caller.
 */
package com.cyvavan.app.features.linkauth

import billing.graphql.AuthenticateURLMutation
import com.cyvavan.app.App
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.http.DefaultHttpEngine

private const val TIMEOUT = 3_000L

class LinkAuthRepository {

    /**
     * Built once per repository, so the apiKey header keeps the value read at construction; the
     * URL uses App.baseUrl only when the system property is set.
     */
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(if (System.getProperty("cyvavan.baseUrl") != null) App.baseUrl + "graphql" else "https://backend.example/graphql")
        .httpEngine(DefaultHttpEngine(TIMEOUT))
        .addHttpHeader("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
        .addHttpHeader("X-TCH-APP-PLATFORM", "android")
        .addHttpHeader("X-TCH-APP-VERSION", "344")
        .build()

    suspend fun authenticateLink(linkToAuthenticate: String): ApolloResponse<AuthenticateURLMutation.AuthenticateURL> {
        val mutation = AuthenticateURLMutation(linkToAuthenticate)
        return apolloClient.mutation(mutation).execute()
    }
}
