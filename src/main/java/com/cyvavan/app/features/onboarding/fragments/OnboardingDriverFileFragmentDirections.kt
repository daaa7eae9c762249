/*
 * Builds the NavDirections for the two actions leaving the driver-file onboarding screen. The
 * finish action carries no arguments. The status action carries one Boolean flag. Callers reach
 * these only through the companion factories, because the constructor and the argument-carrying
 * class are private.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvavan.app.R

class OnboardingDriverFileFragmentDirections private constructor() {
  private data class ActionOnboardingDriverFileFragmentToOnboardingStatusFragment(
    public val isDemoDataGeneration: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_onboardingDriverFileFragment_to_onboardingStatusFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the status destination reads. A new Bundle is built
        // on each access.
        result.putBoolean("isDemoDataGeneration", this.isDemoDataGeneration)
        return result
      }
  }

  public companion object {
    public fun actionOnboardingDriverFileFragmentToOnboardingFinishFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingDriverFileFragment_to_onboardingFinishFragment)

    public
        fun actionOnboardingDriverFileFragmentToOnboardingStatusFragment(isDemoDataGeneration: Boolean = true):
        NavDirections =
        ActionOnboardingDriverFileFragmentToOnboardingStatusFragment(isDemoDataGeneration)
  }
}
