/*
 * Dagger graph for the confirm-register screen: it takes the repository from ConfirmApiComponent
 * and binds the activity and user preferences as instances, so ConfirmRegisterModule can read the
 * link hash from the activity's intent and build the view model.
 */
package com.cyvavan.app.features.register.confirm.dependency

import com.cyvavan.app.features.register.confirm.api.dependency.ConfirmApiComponent
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel
import dagger.BindsInstance
import dagger.Component
import user.prefs.UserPreferences

@Component(
    dependencies = [ConfirmApiComponent::class],
    modules = [ConfirmRegisterModule::class]
)
interface ConfirmRegisterComponent {

    @Component.Factory
    interface Factory {
        fun create(
            apiComponent: ConfirmApiComponent,
            @BindsInstance registerActivity: ConfirmRegisterActivity,
            @BindsInstance userPreferences: UserPreferences
        ): ConfirmRegisterComponent
    }

    fun getViewModel(): ConfirmRegisterViewModel

    fun inject(activity: ConfirmRegisterActivity)
}
