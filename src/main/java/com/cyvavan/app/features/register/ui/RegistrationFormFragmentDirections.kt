/*
 * Navigation actions from the registration form to the country and language pickers. Neither
 * action carries arguments, so each one only wraps its action id.
 */
package com.cyvavan.app.features.register.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvavan.app.R

/**
 * The private constructor allows no instances; only the companion functions are meant for use.
 */
class RegistrationFormFragmentDirections private constructor() {
  companion object {
    fun actionRegistrationFormFragmentToRegistrationCountryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationFormFragment_to_registrationCountryFragment)

    fun actionRegistrationFormFragmentToRegistrationLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationFormFragment_to_registrationLanguageFragment)
  }
}
