/*
 * Screen-level Dagger graph over CompanyDetailsApiComponent: its factory binds the activity, the
 * country pairs and the raw language codes as instances, and CompanyDetailsModule builds the view
 * model and list objects from them before the activity is injected.
 */
package com.cyvavan.app.features.companydetails.dependency

import com.cyvavan.app.features.companydetails.CompanyDetailsActivity
import com.cyvavan.app.features.companydetails.api.dependecy.CompanyDetailsApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CompanyDetailsApiComponent::class], modules = [CompanyDetailsModule::class])
interface CompanyDetailsComponent {

    /** countries: ISO code and name; languages: the codes offered. */
    @Component.Factory
    interface Factory {
        fun create(
            companyDetailsApiComponent: CompanyDetailsApiComponent,
            @BindsInstance activityParam: CompanyDetailsActivity,
            @BindsInstance countriesParam: List<Pair<String, String>>,
            @BindsInstance languagesParam: Array<String>,
        ): CompanyDetailsComponent
    }

    fun inject(activity: CompanyDetailsActivity)
}
