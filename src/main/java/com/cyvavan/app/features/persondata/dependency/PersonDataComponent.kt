/*
 * Dagger component for the person-data screens. It takes the API component, plus the user
 * preferences and the activity as bound instances. It injects the activity and its form fragment
 * and exposes the view model and payments router. The activity must be bound at creation because
 * the view model is fetched through it.
 */
package com.cyvavan.app.features.persondata.dependency

import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.features.persondata.PersonDataActivity
import com.cyvavan.app.features.persondata.PersonDataFormFragment
import com.cyvavan.app.features.persondata.PersonDataViewModel
import com.cyvavan.app.features.persondata.api.dependency.PersonApiComponent
import dagger.BindsInstance
import dagger.Component
import user.prefs.UserPreferences

@Component(dependencies = [PersonApiComponent::class], modules = [PersonDataModule::class])
interface PersonDataComponent {
    fun inject(activity: PersonDataActivity)

    fun inject(fragment: PersonDataFormFragment)

    fun getPersonDataViewModel(): PersonDataViewModel

    fun getPaymentsRouter(): PaymentsRouter

    @Component.Factory
    interface Factory {
        fun create(
            personApiComponent: PersonApiComponent,
            @BindsInstance userPreferences: UserPreferences,
            @BindsInstance activity: PersonDataActivity,
        ): PersonDataComponent
    }
}
