/*
 * Inflates spacer_item_2 as a fixed gap between list rows and holds no state of its own.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

/**
 * Static spacer row with no data, so nothing is bound or released.
 */
class SmallSpacerItem : AdapterItem {

    override fun getLayoutId(): Int = R.layout.spacer_item_2

    override fun bind(rootView: View) {
    }

    override fun unbind() {
    }
}
