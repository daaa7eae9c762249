/*
 * Dagger graph for the registration screen: the repository comes from RegisterApiComponent and the
 * activity is bound as an instance, so RegisterModule can keep the view model in that activity.
 */
package com.cyvavan.app.features.register.dependency

import com.cyvavan.app.features.register.api.dependency.RegisterApiComponent
import com.cyvavan.app.features.register.ui.RegisterActivity
import com.cyvavan.app.features.register.ui.RegisterViewModel
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [RegisterApiComponent::class],
    modules = [RegisterModule::class]
)
interface RegisterComponent {

    @Component.Factory
    interface Factory {
        fun create(
            apiComponent: RegisterApiComponent,
            @BindsInstance registerActivity: RegisterActivity
        ): RegisterComponent
    }

    fun getViewModel(): RegisterViewModel

    fun inject(activity: RegisterActivity)
}
