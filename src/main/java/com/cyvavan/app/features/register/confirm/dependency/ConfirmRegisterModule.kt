/*
 * Builds the confirm-register view model from the link hash, the repository and the preferences,
 * and keeps it in the activity's ViewModelStore.
 */
package com.cyvavan.app.features.register.confirm.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class ConfirmRegisterModule {

    /**
     * The last path segment of the e-mail link (…/user/confirm/{hash}) that opened the activity.
     */
    @Provides
    fun hash(activity: ConfirmRegisterActivity): String = activity.intent.data?.lastPathSegment.orEmpty()

    @Provides
    fun viewModelFactory(
        userPreferences: UserPreferences,
        confirmRepository: ConfirmRepository,
        hash: String
    ): ConfirmRegisterViewModel.Factory = ConfirmRegisterViewModel.Factory(userPreferences, confirmRepository, hash)

    /**
     * ViewModelProvider returns the instance already in the activity's store on later calls, so
     * the factory runs only once and the view model outlives configuration changes.
     */
    @Provides
    fun viewModel(
        activity: ConfirmRegisterActivity,
        factory: ConfirmRegisterViewModel.Factory
    ): ConfirmRegisterViewModel = ViewModelProvider(activity, factory).get(ConfirmRegisterViewModel::class.java)
}
