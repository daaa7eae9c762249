package com.cyvavan.app.features.onboarding.fragments

import androidx.navigation.NavController
import com.airbnb.lottie.LottieAnimationView

// Library members under the shortened names this package calls them by.

/** loop */
internal fun LottieAnimationView.u(loop: Boolean) = loop(loop)

/** playAnimation */
internal fun LottieAnimationView.w() = playAnimation()

/** NavController.popBackStack() */
internal fun NavController.Z(): Boolean = popBackStack()
