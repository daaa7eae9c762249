/*
 * Dagger component exposing the profile-details provider. It is built from NetworkComponent and
 * the user preferences bound at creation.
 */
package com.cyvavan.app.features.profiledetails.api.dependency

import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(dependencies = [NetworkComponent::class], modules = [ProfileDetailsApiModule::class])
interface ProfileDetailsApiComponent {

    fun getProfileDetaisProvider(): IProfileDetailsProvider

    @Component.Factory
    interface Factory {
        /**
         * The preferences are bound here because the provider reads the API key from them on every
         * call.
         */
        fun create(networkComponent: NetworkComponent, @BindsInstance userPreferences: UserPreferences): ProfileDetailsApiComponent
    }
}
