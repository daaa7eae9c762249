/*
 * Dagger graph for the password call: it draws on the network component's bindings, gets
 * UserPreferences bound directly through its factory, and exposes the provider that
 * ChangePasswordApiModule builds.
 */
package com.cyvavan.app.features.changepassword.api.dependency

import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(dependencies = [NetworkComponent::class], modules = [ChangePasswordApiModule::class])
interface ChangePasswordApiComponent {

    fun getChangePasswordProcess(): IChangePasswordProvider

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent, @BindsInstance userPreferences: UserPreferences): ChangePasswordApiComponent
    }
}
