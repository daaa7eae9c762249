/*
 * Dagger component for the company payments screen. It joins the API module and the view-model
 * module with the bindings from NetworkComponent, and inject fills the activity's fields. Its
 * factory also binds the preferences and the activity as instances.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency

import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@FeatureScope
@Component(
    dependencies = [NetworkComponent::class],
    modules = [
      CompanyPaymentsApiModule::class,
      CompanyPaymentsModule::class
    ]
)
interface CompanyPaymentsComponent {

  fun inject(activity: CompanyPaymentsActivity)

  @Component.Factory
  interface Factory {
    fun create(
        networkComponent: NetworkComponent,
        @BindsInstance userPreferences: UserPreferences,
        @BindsInstance activity: CompanyPaymentsActivity
    ): CompanyPaymentsComponent
  }
}
