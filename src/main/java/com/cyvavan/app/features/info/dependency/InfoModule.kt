/*
 * Provides the info screen's objects per activity scope: the Retrofit service, its repository, a
 * ViewModel factory that pairs the repository with user preferences, and the ViewModel itself.
 */
package com.cyvavan.app.features.info.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.dependency.scopes.ActivityScope
import com.cyvavan.app.features.info.InfoActivity
import com.cyvavan.app.features.info.InfoViewModel
import com.cyvavan.app.features.info.api.ContactInfoRepository
import com.cyvavan.app.features.info.api.ContactInfoService
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences
import retrofit2.Retrofit
import retrofit2.create

@Module
class InfoModule {

    @ActivityScope
    @Provides
    internal fun contactInfoService(coroutineRetrofit: Retrofit): ContactInfoService = coroutineRetrofit.create()

    @ActivityScope
    @Provides
    internal fun contactInfoRepository(
        contactInfoService: ContactInfoService
    ): ContactInfoRepository = ContactInfoRepository(contactInfoService)

    @ActivityScope
    @Provides
    fun viewModelFactory(
        contactInfoRepository: ContactInfoRepository,
        userPreferences: UserPreferences
    ): InfoViewModel.Factory = InfoViewModel.Factory(contactInfoRepository, userPreferences)

    @ActivityScope
    @Provides
    fun viewModel(
        activity: InfoActivity,
        factory: InfoViewModel.Factory
    ): InfoViewModel = ViewModelProvider(activity, factory).get(InfoViewModel::class.java)
}
