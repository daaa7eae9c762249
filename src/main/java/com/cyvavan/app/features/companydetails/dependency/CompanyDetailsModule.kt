/*
 * Wires the company screen: it turns the bound language codes into code and name pairs, builds a
 * factory holding the provider and the application instance, and gets the view model from the
 * activity's ViewModelProvider. The language names are resolved through the activity's resources
 * when the list is provided. The adapter and the decoration manager are built anew for each
 * request.
 */
package com.cyvavan.app.features.companydetails.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.App
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.companydetails.CompanyDetailsActivity
import com.cyvavan.app.features.companydetails.CompanyDetailsViewModel
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider
import com.cyvavan.app.features.companydetails.list.CompanyDetailsAdapter
import com.cyvavan.app.features.language.models.Language
import dagger.Module
import dagger.Provides

@Module
class CompanyDetailsModule {

    /** Each language code with its name in the app's language. */
    @Provides
    internal fun languages(languages: Array<String>, activity: CompanyDetailsActivity): List<Pair<String, String>> =
        languages.map { it to activity.getString(Language(it).getNameId()) }

    @Provides
    internal fun factory(
        provider: ICompanyDetailsProvider,
        countries: List<Pair<String, String>>,
        languages: List<Pair<String, String>>,
    ) = CompanyDetailsViewModel.Factory(provider, countries, languages, App.instance)

    /**
     * The same view model survives activity recreation, so its init load runs only once per screen
     * rather than on every rotation.
     */
    @Provides
    internal fun viewModel(activity: CompanyDetailsActivity, factory: CompanyDetailsViewModel.Factory): CompanyDetailsViewModel =
        ViewModelProvider(activity, factory)[CompanyDetailsViewModel::class.java]

    @Provides
    internal fun adapter() = CompanyDetailsAdapter()

    /**
     * Built with no delegates, so the list gets no extra item offsets.
     */
    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
