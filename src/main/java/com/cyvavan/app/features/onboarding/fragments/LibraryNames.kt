package com.cyvavan.app.features.onboarding.fragments

import com.airbnb.lottie.LottieAnimationView

// Library members under the shortened names this package calls them by.

/** loop */
internal fun LottieAnimationView.u(loop: Boolean) = loop(loop)

/** playAnimation */
internal fun LottieAnimationView.w() = playAnimation()
