/*
 * Declares the profile screen's graph. The activity is bound as an instance, the preferences come
 * from the preferences component, and inject fills the activity's fields.
 */
package com.cyvavan.app.features.myprofile.dependency

import com.cyvavan.app.features.myprofile.MyProfileActivity
import dagger.BindsInstance
import dagger.Component
import userprefs.UserPreferencesComponent

@Component(dependencies = [UserPreferencesComponent::class], modules = [MyProfileModule::class])
interface MyProfileComponent {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance activity: MyProfileActivity,
            userPreferencesComponent: UserPreferencesComponent,
        ): MyProfileComponent
    }

    fun inject(activity: MyProfileActivity)
}
