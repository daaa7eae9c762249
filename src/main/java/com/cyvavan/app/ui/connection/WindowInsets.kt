package com.cyvavan.app.ui.connection

import androidx.core.view.WindowInsetsControllerCompat

/** WindowInsetsControllerCompat.setAppearanceLightStatusBars under its shortened name. */
fun WindowInsetsControllerCompat.c(isLight: Boolean) = setAppearanceLightStatusBars(isLight)
