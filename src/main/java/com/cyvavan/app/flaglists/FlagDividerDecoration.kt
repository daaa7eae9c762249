/*
 * Draws a divider drawable under each visible row of a RecyclerView, painted over the rows after
 * they are drawn.
 */
package com.cyvavan.app.flaglists

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.R

class FlagDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration; the non-null assertion throws at construction if the drawable
     * cannot be resolved.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.list_divider)!!

    // Draws the divider right below each child, across the padded width of the list.
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // With a child bottom of 120, a bottomMargin of 0 and an intrinsic height of 2, the
            // divider spans y 120 to 122, so it sits just below the child, and the last row gets
            // one too.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
