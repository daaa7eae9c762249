/*
 * Tints a ProgressBar's indeterminate drawable with a colour resource resolved through the given
 * context. A determinate bar's progress drawable is left untinted.
 */
package util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Tints the spinner with the colour resource.
 */
fun ProgressBar.setProgressColor(context: Context, @ColorRes colorId: Int) {
    indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
}
