/*
 * Dagger graph for the delete-account API. The network component supplies the Retrofit the module
 * uses, the factory binds the user preferences, and only the provider is exposed.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency

import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(dependencies = [NetworkComponent::class], modules = [DeleteAccountApiModule::class])
interface DeleteAccountApiComponent {

    fun getProvider(): IDeleteAccountProvider

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent, @BindsInstance userPreferences: UserPreferences): DeleteAccountApiComponent
    }
}
