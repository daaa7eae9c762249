package com.cyvavan.app.features.onboarding

import com.cyvavan.app.App
import com.cyvavan.app.models.upload.UploadDDDResponse
import com.cyvavan.app.models.upload.UploadDDDStatusResponse
import dao.CardDownloadDao
import billing.graphql.CompanyGenerateDemoDataMutation
import billing.graphql.OnboardingStatusQuery
import m1.b_2
import n1.g_2

class OnboardingRepository {
    private val cardDownloadDao = CardDownloadDao()
    /**
     * The key is read once, when the repository is created. A later session change reaches the
     * upload calls, which read it on every call, but not this client.
     */
    private val apolloClient: b_2 = b_2.a_2()
        .k(if (System.getProperty("cyvavan.baseUrl") != null) App.baseUrl + "graphql" else "https://api.example/graphql")
        .a("apiKey", App.instance.userPreferencesComponent.userPreferences().getApiKey())
        .a(
            "X-TCH-APP-PLATFORM",
            "android"
        )
        .a("X-TCH-APP-VERSION", "344")
        .b()

    suspend fun getOnboardingStatus(): g_2<OnboardingStatusQuery.Data> {
        return apolloClient.W(
            OnboardingStatusQuery()
        ).a()
    }

    suspend fun generateDemoData(): g_2<CompanyGenerateDemoDataMutation.Data> {
        return apolloClient.B(
            CompanyGenerateDemoDataMutation()
        ).a()
    }

    suspend fun getUploadFileStatus(uploadId: Long): UploadDDDStatusResponse {
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        return cardDownloadDao.fetchUploadStatus(apiKey, uploadId)
    }

    suspend fun uploadFile(file: CardDownloadDao.FileUpload): UploadDDDResponse {
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        return cardDownloadDao.upload(apiKey, file)
    }
}
