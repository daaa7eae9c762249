package com.cyvavan.app.ui.download

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar

// Library members under the shortened names this package calls them by.

/** cancelAnimation */
internal fun LottieAnimationView.j() = cancelAnimation()

/** loop */
internal fun LottieAnimationView.u(loop: Boolean) = loop(loop)

/** playAnimation */
internal fun LottieAnimationView.w() = playAnimation()

/** setBackgroundTint */
internal fun Snackbar.s0(color: Int): Snackbar = setBackgroundTint(color)

/** show */
internal fun Snackbar.Y() = show()
