package com.cyvavan.app.features.dashboard.demo.driver.ui

import com.google.android.material.snackbar.Snackbar

// Library members under the shortened names this package calls them by.

/** setBackgroundTint */
internal fun Snackbar.s0(color: Int): Snackbar = setBackgroundTint(color)

/** show */
internal fun Snackbar.Y() = show()
