/*
 * Declares the fragment-scoped Dagger component that builds the profile screen's graph from
 * ProfileModule plus the bindings exposed by NetworkComponent, then injects them into a
 * ProfileFragment.
 */
package com.cyvavan.app.features.profile.dependency

import com.cyvavan.app.core.dependency.scopes.FragmentScope
import com.cyvavan.app.features.profile.ProfileFragment
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@FragmentScope
@Component(
    modules = [
        ProfileModule::class
    ],
    dependencies = [
        NetworkComponent::class
    ]
)
interface ProfileComponent {

    @SuppressWarnings("unused")
    @Component.Factory
    interface Factory {
        /**
         * Build the component through this factory before calling inject; the fragment and
         * preferences are bound as instances, so module providers can request them directly.
         */
        fun create(
            networkComponent: NetworkComponent,
            @BindsInstance
            profileFragment: ProfileFragment,
            @BindsInstance
            userPreferences: UserPreferences
        ): ProfileComponent
    }

    fun inject(fragment: ProfileFragment)
}
