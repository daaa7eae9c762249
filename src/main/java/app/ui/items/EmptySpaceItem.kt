/*
 * Adds blank space to a list through the recycler AdapterItem interface, not the
 * adapter.AdapterItem that the other rows use.
 */
package app.ui.items

import recycler.AdapterItem
import android.view.View
import com.cyvavan.app.R

/**
 * Blank row from the default empty-space layout, with nothing to bind or release.
 */
class EmptySpaceItem :  AdapterItem {
    override fun getLayoutId(): Int {
        return R.layout.empty_space_default
    }

    override fun bind(rootView: View) {

    }

    override fun unbind() {

    }
}
