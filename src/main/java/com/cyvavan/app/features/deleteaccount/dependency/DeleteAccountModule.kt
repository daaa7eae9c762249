/*
 * Supplies the delete-account screen's view model, list adapter and decoration manager.
 */
package com.cyvavan.app.features.deleteaccount.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.App
import com.cyvavan.app.core.list.decoration.ItemDecorationManager
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import com.cyvavan.app.features.deleteaccount.DeleteAccountViewModel
import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider
import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter
import dagger.Module
import dagger.Provides

@Module
class DeleteAccountModule {

    /**
     * Passes the application instance, so the view model keeps no reference to the activity.
     */
    @Provides
    internal fun factory(provider: IDeleteAccountProvider) = DeleteAccountViewModel.Factory(provider, App.instance)

    /**
     * ViewModelProvider returns the activity's existing view model if there is one. The factory
     * therefore only runs on first creation, and the same instance survives configuration changes.
     */
    @Provides
    internal fun viewModel(activity: DeleteAccountActivity, factory: DeleteAccountViewModel.Factory): DeleteAccountViewModel =
        ViewModelProvider(activity, factory)[DeleteAccountViewModel::class.java]

    @Provides
    internal fun adapter() = DeleteAccountAdapter()

    @Provides
    internal fun itemDecorationManager() = ItemDecorationManager()
}
