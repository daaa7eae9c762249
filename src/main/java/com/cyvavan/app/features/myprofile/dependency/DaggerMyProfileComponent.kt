/*
 * Fills the profile activity's fields by calling the module's provider methods directly, in
 * dependency order. The preferences come from the preferences component, then the destination
 * provider, the factory and the view model are built, then the adapter and the decoration manager.
 */
package com.cyvavan.app.features.myprofile.dependency

import com.cyvavan.app.features.myprofile.MyProfileActivity
import userprefs.UserPreferencesComponent

/**
 * Written by hand in the shape Dagger generates, since the build does not run dagger-compiler.
 */
class DaggerMyProfileComponent private constructor(
    private val module: MyProfileModule,
    private val activity: MyProfileActivity,
    private val userPreferencesComponent: UserPreferencesComponent,
) : MyProfileComponent {

    override fun inject(activity: MyProfileActivity) {
        val provider = module.destinationProvider(userPreferencesComponent.userPreferences())
        // The view model is owned by the activity bound at create, not by the one passed in.
        activity.viewModel = module.viewModel(this.activity, module.factory(provider))
        activity.adapter = module.adapter()
        activity.itemDecorationManager = module.itemDecorationManager()
    }

    private class Factory : MyProfileComponent.Factory {
        override fun create(activity: MyProfileActivity, userPreferencesComponent: UserPreferencesComponent): MyProfileComponent =
            DaggerMyProfileComponent(MyProfileModule(), activity, userPreferencesComponent)
    }

    companion object {
        /**
         * Callers get the component through factory(); the Factory class itself is private.
         */
        @JvmStatic
        fun factory(): MyProfileComponent.Factory = Factory()
    }
}
