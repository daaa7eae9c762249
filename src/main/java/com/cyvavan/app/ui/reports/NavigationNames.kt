package com.cyvavan.app.ui.reports

import androidx.navigation.NavController

/** NavController.popBackStack() under its shortened name. */
internal fun NavController.Z(): Boolean = popBackStack()
