/*
 * Provides the profile screen's objects. The preferences feed the destination provider, the
 * provider feeds the view model factory, and the factory is used through the activity's
 * ViewModelProvider. The adapter and the decoration manager are created anew on every request, as
 * nothing here is scoped.
 */
package com.cyvavan.app.features.myprofile.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.myprofile.MyProfileActivity
import com.cyvavan.app.features.myprofile.MyProfileViewModel
import com.cyvavan.app.features.myprofile.api.MyProfileDestinationProvider
import com.cyvavan.app.features.myprofile.list.MyProfileAdapter
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class MyProfileModule {

    @Provides
    internal fun destinationProvider(userPreferences: UserPreferences) = MyProfileDestinationProvider(userPreferences)

    @Provides
    internal fun factory(provider: MyProfileDestinationProvider) = MyProfileViewModel.Factory(provider)

    @Provides
    internal fun viewModel(activity: MyProfileActivity, factory: MyProfileViewModel.Factory): MyProfileViewModel =
        ViewModelProvider(activity, factory)[MyProfileViewModel::class.java]

    @Provides
    internal fun adapter() = MyProfileAdapter()

    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
