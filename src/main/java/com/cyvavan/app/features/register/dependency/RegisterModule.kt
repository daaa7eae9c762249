/*
 * Supplies RegisterViewModel through a factory that holds the repository; the provider keeps one
 * instance per activity, so every provision returns the same view model.
 */
package com.cyvavan.app.features.register.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.register.api.repository.RegisterRepository
import com.cyvavan.app.features.register.ui.RegisterActivity
import com.cyvavan.app.features.register.ui.RegisterViewModel
import dagger.Module
import dagger.Provides

@Module
class RegisterModule {

    /**
     * The factory only captures the repository; it is used only when the activity's store has no
     * view model yet.
     */
    @Provides
    fun viewModelFactory(registerRepository: RegisterRepository): RegisterViewModel.Factory =
        RegisterViewModel.Factory(registerRepository)

    /**
     * Kept in the activity's ViewModelStore, so the form, country and language fragments share
     * this instance through activityViewModels().
     */
    @Provides
    fun viewModel(
        activity: RegisterActivity,
        factory: RegisterViewModel.Factory
    ): RegisterViewModel = ViewModelProvider(activity, factory).get(RegisterViewModel::class.java)
}
