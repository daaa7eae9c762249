/*
 * Dagger graph for the graph configuration API. The network component supplies the Retrofit the
 * module uses, the factory binds the user preferences, and only the provider is exposed.
 */
package com.cyvavan.app.features.graphconfiguration.api.dependency

import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(dependencies = [NetworkComponent::class], modules = [GraphConfigurationApiModule::class])
interface GraphConfigurationApiComponent {

    fun getProvider(): IGraphConfigurationProvider

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent, @BindsInstance userPreferences: UserPreferences): GraphConfigurationApiComponent
    }
}
