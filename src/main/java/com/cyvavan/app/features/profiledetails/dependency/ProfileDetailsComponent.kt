/*
 * Dagger component for the profile-details activity. It takes the API component, with the activity
 * and the offered languages as bound instances, and injects the activity.
 */
package com.cyvavan.app.features.profiledetails.dependency

import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity
import com.cyvavan.app.features.profiledetails.api.dependency.ProfileDetailsApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ProfileDetailsApiComponent::class], modules = [ProfileDetailsModule::class])
interface ProfileDetailsComponent {

    /** languages: code and name of each language offered. */
    @Component.Factory
    interface Factory {
        fun create(
            profileDetailsApiComponent: ProfileDetailsApiComponent,
            @BindsInstance activity: ProfileDetailsActivity,
            @BindsInstance languages: List<Pair<String, String>>,
        ): ProfileDetailsComponent
    }

    /**
     * The view model it injects is taken from the activity bound in create.
     */
    fun inject(activity: ProfileDetailsActivity)
}
