/*
 * Sends the social sign-in mutation to the backend's GraphQL endpoint through one lazily built
 * Apollo client. The client adds fixed platform and app-version headers to every request.
 */
package com.cyvavan.app.ui.login

import app.account.SocialSignInData
import billing.graphql.SocialSignInMutation
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.cyvavan.app.App

/**
 * The social sign-in operation of the backend's GraphQL API.
 */
class SocialSignInApi {

    /**
     * Built on the first signIn and then reused. App.baseUrl must end with a slash for "graphql"
     * to join as a path.
     */
    private val apolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl("${App.baseUrl}graphql")
            .addHttpHeader("X-TCH-APP-PLATFORM", "android")
            .addHttpHeader("X-TCH-APP-VERSION", "344")
            .build()
    }

    /**
     * GraphQL errors come back inside the ApolloResponse, so callers check its errors as well as
     * its data.
     */
    suspend fun signIn(data: SocialSignInData): ApolloResponse<SocialSignInMutation.Data> =
        apolloClient.mutation(SocialSignInMutation(data)).execute()
}
