/*
 * Supplies the profile-details view model, its factory, the form adapter and an item decoration
 * manager. None is scoped, so each injection makes new ones.
 */
package com.cyvavan.app.features.profiledetails.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.App
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity
import com.cyvavan.app.features.profiledetails.ProfileDetailsViewModel
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider
import com.cyvavan.app.features.profiledetails.list.ProfileDetailsAdapter
import dagger.Module
import dagger.Provides

@Module
class ProfileDetailsModule {

    /**
     * The application comes from App.instance, not from the component's bound inputs.
     */
    @Provides
    internal fun factory(provider: IProfileDetailsProvider, languages: List<Pair<String, String>>) =
        ProfileDetailsViewModel.Factory(provider, languages, App.instance)

    /**
     * ViewModelProvider returns the activity's existing view model when there is one, so a new
     * factory does not mean a new model or a reload.
     */
    @Provides
    internal fun viewModel(activity: ProfileDetailsActivity, factory: ProfileDetailsViewModel.Factory): ProfileDetailsViewModel =
        ViewModelProvider(activity, factory)[ProfileDetailsViewModel::class.java]

    @Provides
    internal fun adapter() = ProfileDetailsAdapter()

    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
