/*
 * Dagger graph that exposes a ConfirmRepository to ConfirmRegisterComponent, built over
 * NetworkComponent, which must provide the Retrofit instance ConfirmApiModule needs.
 */
package com.cyvavan.app.features.register.confirm.api.dependency

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository
import dagger.Component
import network.NetworkComponent

@Component(
    dependencies = [NetworkComponent::class],
    modules = [ConfirmApiModule::class]
)
interface ConfirmApiComponent {

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent): ConfirmApiComponent
    }

    fun getConfirmRepository(): ConfirmRepository
}
