/*
 * Carries one boolean navigation argument, isDemoDataGeneration, between a Bundle or
 * SavedStateHandle and a typed value. The to methods write it under the same key that the
 * companion from methods read. Both readers fall back to true when the key is absent, matching the
 * constructor default.
 */
package com.cyvavan.app.features.onboarding.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnboardingStatusFragmentArgs(
    val isDemoDataGeneration: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isDemoDataGeneration", this.isDemoDataGeneration)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isDemoDataGeneration", this.isDemoDataGeneration)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingStatusFragmentArgs {
            bundle.classLoader = OnboardingStatusFragmentArgs::class.java.classLoader
            // A missing key gives true instead of getBoolean's own false default, so a bundle
            // without this key yields the same args as the constructor default.
            val isDemoDataGeneration = if (bundle.containsKey("isDemoDataGeneration")) {
                bundle.getBoolean("isDemoDataGeneration")
            } else {
                true
            }
            return OnboardingStatusFragmentArgs(isDemoDataGeneration)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnboardingStatusFragmentArgs {
            val isDemoDataGeneration: Boolean = if (savedStateHandle.contains("isDemoDataGeneration")) {
                val value = savedStateHandle.get<Boolean>("isDemoDataGeneration")
                // A key that is present but holds null is rejected here, while an absent key takes
                // the default below.
                if (value == null) {
                    throw IllegalArgumentException("Argument \"isDemoDataGeneration\" of type boolean does not support null values")
                }
                value
            } else {
                true
            }
            return OnboardingStatusFragmentArgs(isDemoDataGeneration)
        }
    }
}
