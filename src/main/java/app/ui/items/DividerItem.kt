/*
 * Supplies the divider_item layout to the adapter; binding and recycling leave the view unchanged.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

class DividerItem : AdapterItem {

    override val layoutRes get() = R.layout.divider_item

    override fun bind(rootView: View) {

    }

    override fun onRecycle() {
    }


}
