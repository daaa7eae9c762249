/*
 * Exposes the company payments repository to components that depend on this one, built on the
 * network component's objects. @FeatureScope lets scoped bindings be shared within one instance of
 * this component.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency

import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository
import dagger.Component
import network.NetworkComponent

@FeatureScope
@Component(
    dependencies = [NetworkComponent::class],
    modules = [CompanyPaymentsApiModule::class]
)
interface CompanyPaymentsApiComponent {

    fun getCompanyPaymentsRepository(): CompanyPaymentsRepository
}
