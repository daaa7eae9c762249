package com.cyvavan.app.features.register.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Holder of the navigation actions leaving the registration form; the private constructor keeps it
 * from being instantiated.
 */
class RegistrationFormFragmentDirections private constructor() {
  companion object {
    fun actionRegistrationFormFragmentToRegistrationCountryFragment(): NavDirections =
        ActionOnlyNavDirections(2131296344)

    fun actionRegistrationFormFragmentToRegistrationLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(2131296345)
  }
}
