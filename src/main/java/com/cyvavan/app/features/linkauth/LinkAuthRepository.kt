package com.cyvavan.app.features.linkauth

import billing.graphql.AuthenticateURLMutation
import com.cyvavan.app.App
import m1.b_2
import n1.g_2
import y1.a_2

private const val TIMEOUT = 3_000L

class LinkAuthRepository {

    /**
     * Built once per repository. The apiKey is read here at construction, so later config changes
     * are not picked up.
     */
    private val apolloClient = b_2.a_2()
        .k(if (System.getProperty("cyvavan.baseUrl") != null) App.baseUrl + "graphql" else "https://backend.example/graphql")
        .j(a_2(TIMEOUT))
        .a("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
        .a("X-TCH-APP-PLATFORM", "android")
        .a("X-TCH-APP-VERSION", "344")
        .b()

    suspend fun authenticateLink(linkToAuthenticate: String): g_2<AuthenticateURLMutation.AuthenticateURL> {
        val mutation = AuthenticateURLMutation(linkToAuthenticate)
        return apolloClient.B(mutation).a()
    }
}
