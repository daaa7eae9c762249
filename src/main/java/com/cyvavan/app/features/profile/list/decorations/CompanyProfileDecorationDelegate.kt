package com.cyvavan.app.features.profile.list.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.core.extensions.setOnly
import com.cyvavan.app.core.list.decoration.ItemDecorationDelegate
import app.time.dpToPx

class CompanyProfileDecorationDelegate : ItemDecorationDelegate {

    /**
     * Gives 16 dp of space, converted to pixels for the current density, below the company info
     * item.
     */
    override fun decorate(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setOnly(bottom = 16.dpToPx)
    }

    // 502 is the company info view type
    override fun isForViewType(item: Int, position: Int): Boolean =
        item == 502
}
