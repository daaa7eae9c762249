package app.ui.items

import android.view.View
import adapter.AdapterItem

/**
 * Placeholder row. It inflates its layout, binds nothing and holds no state to release.
 */
class EmptyItem: AdapterItem {

    override fun layoutId() = 2131492956

    override fun unbind() { }

    override fun bind(rootView: View) { }

}
