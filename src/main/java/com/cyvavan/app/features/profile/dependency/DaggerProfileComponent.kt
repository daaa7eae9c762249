/*
 * Assembles the profile tab's objects from one ProfileModule and the bound fragment and
 * preferences. It then hands three of them to the fragment through inject.
 */
package com.cyvavan.app.features.profile.dependency

import com.cyvavan.app.features.profile.ProfileFragment
import network.NetworkComponent
import user.prefs.UserPreferences

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 * Every binding is fragment-scoped, so each is made once per component.
 */
class DaggerProfileComponent private constructor(
    module: ProfileModule,
    fragment: ProfileFragment,
    userPreferences: UserPreferences,
) : ProfileComponent {

    /**
     * Each lazy runs its module call on first access and returns the same object afterwards.
     */
    private val adapter by lazy { module.profileAdapter() }
    private val dataProvider by lazy { module.profileDataProvider(userPreferences) }
    private val destinationProvider by lazy { module.profileDestinationProvider(userPreferences) }
    /**
     * Reading viewModel pulls in this factory, which pulls in both providers, so the chain builds
     * in dependency order.
     */
    private val viewModelFactory by lazy { module.profileViewModelFactory(dataProvider, destinationProvider) }
    private val viewModel by lazy { module.profileViewModel(fragment, viewModelFactory) }
    private val paymentsRouter by lazy { module.paymentsRouter(userPreferences) }

    /**
     * Touches all three lazies, so everything the fragment needs is built at injection time.
     */
    override fun inject(fragment: ProfileFragment) {
        fragment.adapter = adapter
        fragment.viewModel = viewModel
        fragment.paymentsRouter = paymentsRouter
    }

    /**
     * Each create makes a fresh module and component, so nothing is shared between fragment
     * instances.
     */
    private class Factory : ProfileComponent.Factory {
        override fun create(
            networkComponent: NetworkComponent,
            profileFragment: ProfileFragment,
            userPreferences: UserPreferences,
        ): ProfileComponent = DaggerProfileComponent(ProfileModule(), profileFragment, userPreferences)
    }

    companion object {
        @JvmStatic
        fun factory(): ProfileComponent.Factory = Factory()
    }
}
