/*
 * Builds the person-data view model through a factory that carries the repository and user
 * preferences. It also builds a payments router from the same preferences.
 */
package com.cyvavan.app.features.persondata.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.features.persondata.PersonDataActivity
import com.cyvavan.app.features.persondata.PersonDataViewModel
import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class PersonDataModule {

    /**
     * A new factory is made on each request, but ViewModelProvider uses it only when the activity
     * has no view model of this class yet.
     */
    @Provides
    internal fun personDataViewModelFactory(
        personDataRepository: PersonDataRepository,
        userPreferences: UserPreferences,
    ): PersonDataViewModel.Factory = PersonDataViewModel.Factory(personDataRepository, userPreferences)

    /** Scoped to the activity, so every step and the country list share the entered data. */
    @Provides
    internal fun personDataViewModel(
        personDataActivity: PersonDataActivity,
        factory: PersonDataViewModel.Factory,
    ): PersonDataViewModel = ViewModelProvider(personDataActivity, factory)[PersonDataViewModel::class.java]

    /**
     * A new router is made on each request and depends only on the user preferences.
     */
    @Provides
    internal fun paymentsRoutes(userPreferences: UserPreferences): PaymentsRouter = PaymentsRouter(userPreferences)
}
