package com.cyvavan.app.features.dashboard.demo.driver

import androidx.appcompat.app.ActionBar
import com.google.android.material.tabs.TabLayoutMediator

// Library members under the shortened names this package calls them by.

/** ActionBar.setTitle */
internal fun ActionBar.w(title: CharSequence) = setTitle(title)

/** TabLayoutMediator.attach */
internal fun TabLayoutMediator.a() = attach()
