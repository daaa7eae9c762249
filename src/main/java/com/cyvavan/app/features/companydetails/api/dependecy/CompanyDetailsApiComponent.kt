/*
 * Feature-scoped component that exposes the company details provider; its factory is built from
 * the app's network component and the user preferences.
 */
package com.cyvavan.app.features.companydetails.api.dependecy

import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider
import network.NetworkComponent
import user.prefs.UserPreferences

@FeatureScope
interface CompanyDetailsApiComponent {

    val companyDetailsProvider: ICompanyDetailsProvider

    interface Factory {
        fun create(networkComponent: NetworkComponent, userPreferences: UserPreferences): CompanyDetailsApiComponent
    }
}
