/*
 * Small view helpers that convert dp to pixels, draw a drawable resource into a bitmap, hide
 * TextInputLayout end icons, tint checkboxes and set margins in dp.
 */
package app.time

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.cyvavan.app.R

import kotlin.math.roundToInt

/**
 * Multiplies by the density of the given resources and rounds to the nearest whole number. For
 * example, 3f dp at density 1.5 is 4.5, which becomes 5.
 */
fun Float.dpToPixels(resources: Resources): Int =
    (resources.displayMetrics.density * this).roundToInt()

/**
 * @param drawableId the id of the drawable resource
 * @return [Bitmap] created from [Drawable]
 */
fun drawableToBitmap(context: Context, drawableId: Int): Bitmap
{
    // The bitmap uses the drawable's intrinsic width and height, and the drawable's bounds are set
    // to the whole canvas so it fills the bitmap.
    val drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId)
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Unlike dpToPixels, this reads the system-wide density and rounds by adding 0.5 before
 * truncating.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun hideEndIcons(vararg textInputLayouts: TextInputLayout)
    = textInputLayouts.forEach { it.isEndIconVisible = false }

fun ProgressBar.setProgressColor(context: Context, @ColorRes colorRes: Int) {
    // No-op.
}

fun tintCheckBoxes(context: Context, buttons: Array<CompoundButton>) {
    // The first state set that matches wins, so unchecked buttons get colorAccent and checked
    // buttons get black.
    buttons.forEach { toggleButton ->
        toggleButton.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.black)
            )
        )
    }
}

/**
 * Only margins passed as non-null change, and the others keep their values. The cast throws if
 * layoutParams is not MarginLayoutParams.
 */
fun View.setMargins(
    startDp: Float? = null,
    topDp: Float? = null,
    bottomDp: Float? = null,
    endDp: Float? = null,
) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        startDp?.let { marginStart = it.dpToPixels(context.resources) }
        topDp?.let { topMargin = it.dpToPixels(context.resources) }
        bottomDp?.let { bottomMargin = it.dpToPixels(context.resources) }
        endDp?.let { marginEnd = it.dpToPixels(context.resources) }
        // Assigning the params back to the view requests a new layout, so the new margins take
        // effect.
        layoutParams = this
    }
}
