/*
 * Dagger component that builds the person-data repository from the Retrofit instance supplied by
 * NetworkComponent.
 */
package com.cyvavan.app.features.persondata.api.dependency

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import dagger.Component
import network.NetworkComponent

@Component(dependencies = [NetworkComponent::class], modules = [PersonApiModule::class])
interface PersonApiComponent {
    fun getPersonDataRepository(): PersonDataRepository
}
