/*
 * Screen-level Dagger graph: it builds on ChangePasswordApiComponent for the provider, binds the
 * activity itself so the module can attach the view model to it, and injects the activity's
 * fields.
 */
package com.cyvavan.app.features.changepassword.dependency

import com.cyvavan.app.features.changepassword.ChangePasswordActivity
import com.cyvavan.app.features.changepassword.api.dependency.ChangePasswordApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ChangePasswordApiComponent::class], modules = [ChangePasswordModule::class])
interface ChangePasswordComponent {

    @Component.Factory
    interface Factory {
        fun create(
            changePasswordApiComponent: ChangePasswordApiComponent,
            @BindsInstance activity: ChangePasswordActivity,
        ): ChangePasswordComponent
    }

    fun inject(activity: ChangePasswordActivity)
}
