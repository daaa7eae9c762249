/*
 * Dagger graph that exposes a RegisterRepository to other components, built over NetworkComponent,
 * which must provide the Retrofit instance RegisterApiModule uses.
 */
package com.cyvavan.app.features.register.api.dependency

import com.cyvavan.app.features.register.api.repository.RegisterRepository
import dagger.Component
import network.NetworkComponent

@Component(
    dependencies = [NetworkComponent::class],
    modules = [RegisterApiModule::class]
)
interface RegisterApiComponent {

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent): RegisterApiComponent
    }

    fun getRegisterRepository(): RegisterRepository
}
