/*
 * Wraps the onboarding network calls. Two GraphQL operations go through an Apollo client built
 * once per repository, and the DDD file upload and status check are delegated to CardDownloadDao.
 * The client targets App.baseUrl plus graphql only when the cyvavan.baseUrl system property is
 * set, and a fixed endpoint otherwise. All four methods suspend and return the raw response
 * objects for callers to interpret.
 */
package com.cyvavan.app.features.onboarding

import com.cyvavan.app.App
import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import dao.CardDownloadDao
import billing.graphql.CompanyGenerateDemoDataMutation
import billing.graphql.OnboardingStatusQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse

class OnboardingRepository {
    private val cardDownloadDao = CardDownloadDao()
    /**
     * The apiKey header is read once here, so GraphQL calls from this instance keep that key. The
     * upload methods reread the key on every call.
     */
    private val apolloClient: ApolloClient = ApolloClient.Builder()
        .serverUrl(if (System.getProperty("cyvavan.baseUrl") != null) App.baseUrl + "graphql" else "https://api.example/graphql")
        .addHttpHeader("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
        .addHttpHeader(
            "X-TCH-APP-PLATFORM",
            "android"
        )
        .addHttpHeader("X-TCH-APP-VERSION", "344")
        .build()

    suspend fun getOnboardingStatus(): ApolloResponse<OnboardingStatusQuery.Data> {
        return apolloClient.query(
            OnboardingStatusQuery()
        ).execute()
    }

    suspend fun generateDemoData(): ApolloResponse<CompanyGenerateDemoDataMutation.Data> {
        return apolloClient.mutation(
            CompanyGenerateDemoDataMutation()
        ).execute()
    }

    /**
     * Makes a single status fetch for uploadId, using the key read at call time.
     */
    suspend fun getUploadFileStatus(uploadId: Long): UploadDDDStatusResponse {
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        return cardDownloadDao.fetchUploadStatus(apiKey, uploadId)
    }

    suspend fun uploadFile(file: CardDownloadDao.FileUpload): UploadDDDResponse {
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        return cardDownloadDao.upload(apiKey, file)
    }
}
