/*
 * Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
 */
package com.cyvavan.app.core.extensions

import android.graphics.Rect
import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Sets the given sides and zeroes the others.
 */
fun Rect.setOnly(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) = set(left, top, right, bottom)
