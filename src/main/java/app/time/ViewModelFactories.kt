package app.time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiRequestBuilder
import com.cyvavan.app.App
import com.cyvavan.app.ui.login.LoginViewModel
import viewmodel.ResetPasswordViewModel
import x6.ServiceDao

/**
 * Factories for the view models that take the app's services in their constructors.
 */
object ViewModelFactories {

    fun loginViewModelFactory(): ViewModelProvider.Factory = factory {
        LoginViewModel(ApiRequestBuilder(), ServiceDao(), App.instance.userPreferencesComponent.userPreferences())
    }

    fun provideAuthRepository(): ViewModelProvider.Factory = factory {
        ResetPasswordViewModel(App.instance.netComponent.userService())
    }

    private inline fun <VM : ViewModel> factory(crossinline create: () -> VM) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
