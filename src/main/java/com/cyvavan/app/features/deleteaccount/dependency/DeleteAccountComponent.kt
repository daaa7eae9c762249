/*
 * Dagger graph for the delete-account screen, built on the API component and the bound activity.
 * inject fills the activity's injected fields from DeleteAccountModule and the API provider.
 */
package com.cyvavan.app.features.deleteaccount.dependency

import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity
import com.cyvavan.app.features.deleteaccount.api.dependency.DeleteAccountApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [DeleteAccountApiComponent::class], modules = [DeleteAccountModule::class])
interface DeleteAccountComponent {

    @Component.Factory
    interface Factory {
        fun create(
            deleteAccountApiComponent: DeleteAccountApiComponent,
            @BindsInstance context: DeleteAccountActivity,
        ): DeleteAccountComponent
    }

    fun inject(activity: DeleteAccountActivity)
}
