/*
 * Wires the screen: a factory holding the provider and the application instance, a view model
 * looked up through ViewModelProvider on the activity, and a fresh adapter and decoration manager.
 * Because the view model comes from the activity's ViewModelProvider, injecting again after
 * recreation returns the same instance, and the typed passwords and form state survive.
 */
package com.cyvavan.app.features.changepassword.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.App
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.changepassword.ChangePasswordActivity
import com.cyvavan.app.features.changepassword.ChangePasswordViewModel
import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider
import com.cyvavan.app.features.changepassword.list.ChangePasswordAdapter
import dagger.Module
import dagger.Provides

@Module
class ChangePasswordModule {

    @Provides
    internal fun factory(provider: IChangePasswordProvider) =
        ChangePasswordViewModel.Factory(provider, App.instance)

    @Provides
    internal fun viewModel(factory: ChangePasswordViewModel.Factory, activity: ChangePasswordActivity): ChangePasswordViewModel =
        ViewModelProvider(activity, factory)[ChangePasswordViewModel::class.java]

    @Provides
    internal fun adapter() = ChangePasswordAdapter()

    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
