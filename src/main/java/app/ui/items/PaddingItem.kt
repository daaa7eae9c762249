/*
 * Supplies the padding_item layout to the adapter; binding and recycling leave the view unchanged.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

class PaddingItem : AdapterItem {

    override val layoutRes get() = R.layout.padding_item

    override fun bind(rootView: View) {

    }

    override fun onRecycle() {
    }
}
