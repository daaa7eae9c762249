/*
 * Adapter row that only inflates its layout; bind and unbind do nothing.
 */
package app.ui.items

import android.view.View
import com.cyvavan.app.R
import adapter.AdapterItem

class EmptyItem: AdapterItem {

    override fun layoutId() = R.layout.empty_item

    override fun unbind() { }

    override fun bind(rootView: View) { }

}
