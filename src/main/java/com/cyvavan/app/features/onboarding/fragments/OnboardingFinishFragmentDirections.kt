/*
 * Builds the NavDirections for the one action from the finish screen to the status screen. It puts
 * the isDemoDataGeneration flag, which defaults to true, into the argument Bundle. Callers get it
 * only through the companion factory.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvavan.app.R

class OnboardingFinishFragmentDirections private constructor() {
  private data class ActionOnboardingFinishFragmentToOnboardingStatusFragment(
    public val isDemoDataGeneration: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_onboardingFinishFragment_to_onboardingStatusFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemoDataGeneration", this.isDemoDataGeneration)
        return result
      }
  }

  public companion object {
    public
        fun actionOnboardingFinishFragmentToOnboardingStatusFragment(isDemoDataGeneration: Boolean = true):
        NavDirections =
        ActionOnboardingFinishFragmentToOnboardingStatusFragment(isDemoDataGeneration)
  }
}
