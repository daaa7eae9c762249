/*
 * Assembles the language screen. The factory binds the activity, the offered codes and the
 * preferences, and the network component supplies the Retrofit that the service is created from;
 * inject then fills the activity.
 */
package com.cyvavan.app.features.language.dependency

import com.cyvavan.app.features.language.LanguageActivity
import dagger.BindsInstance
import dagger.Component
import network.NetworkComponent
import user.prefs.UserPreferences

@Component(dependencies = [NetworkComponent::class], modules = [LanguageModule::class])
interface LanguageComponent {

    @Component.Factory
    interface Factory {
        fun create(
            networkComponent: NetworkComponent,
            @BindsInstance activity: LanguageActivity,
            @BindsInstance languageCodes: List<String>,
            @BindsInstance userPreferences: UserPreferences,
        ): LanguageComponent
    }

    fun inject(activity: LanguageActivity)
}
