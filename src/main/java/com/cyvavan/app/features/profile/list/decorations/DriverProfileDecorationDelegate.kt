/*
 * Adds spacing below the driver info row in the profile list: isForViewType selects that row by
 * its view type, and decorate then sets only its bottom offset.
 */
package com.cyvavan.app.features.profile.list.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.core.extensions.setOnly
import com.cyvavan.app.core.list.decoration.ItemDecorationDelegate
import com.cyvavan.app.features.profile.list.items.DriverProfileInfoItem
import app.time.dpToPx

class DriverProfileDecorationDelegate : ItemDecorationDelegate {

    /**
     * Uses the same 16.dpToPx as the company delegate, so both info rows keep matching space below
     * them.
     */
    override fun decorate(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setOnly(bottom = 16.dpToPx)
    }

    // The driver info view type is its item id
    override fun isForViewType(item: Int, position: Int): Boolean =
        item == DriverProfileInfoItem.DRIVER_PROFILE_INFO_ID.toInt()
}
