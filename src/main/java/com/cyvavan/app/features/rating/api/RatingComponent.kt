/*
 * Dagger graph that injects rating dependencies into the company and driver dashboards; the
 * Retrofit instance RatingModule needs comes from NetworkComponent, and the user preferences are
 * bound when the component is created.
 */
package com.cyvavan.app.features.rating.api

import com.cyvavan.app.features.dashboard.real.company.CompanyActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(modules = [RatingModule::class], dependencies = [NetworkComponent::class])
interface RatingComponent {

    @Component.Factory
    interface Factory {
        fun create(networkComponent: NetworkComponent, @BindsInstance userPreferences: UserPreferences): RatingComponent
    }

    fun inject(companyActivity: CompanyActivity)

    fun inject(driverActivity: DriverActivity)
}
