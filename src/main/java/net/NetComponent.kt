/*
 * Dagger component interface giving access to the app preferences, the shared Retrofit and the
 * UserService built from it.
 */
package net

import com.cyvavan.app.api.UserService
import dagger.Component
import modules.AppModule
import modules.NetModule
import user.prefs.ApplicationPreferences

@Component(modules = [AppModule::class, NetModule::class])
interface NetComponent {
    fun preferences(): ApplicationPreferences
    fun retrofit(): retrofit2.Retrofit
    fun userService(): UserService
}
