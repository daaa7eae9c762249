/*
 * Dagger component for the info screen: it takes networking bindings from NetworkComponent, adds
 * InfoModule's providers, and receives the activity and user preferences through the factory
 * before injecting the activity.
 */
package com.cyvavan.app.features.info.dependency

import com.cyvavan.app.core.dependency.scopes.ActivityScope
import com.cyvavan.app.features.info.InfoActivity
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@ActivityScope
@Component(
    dependencies = [NetworkComponent::class],
    modules = [InfoModule::class]
)
interface InfoComponent {

    @Component.Factory
    interface Factory {
        fun create(
            networkComponent: NetworkComponent,
            @BindsInstance activity: InfoActivity,
            @BindsInstance userPreferences: UserPreferences
        ): InfoComponent
    }

    fun inject(activity: InfoActivity)
}
