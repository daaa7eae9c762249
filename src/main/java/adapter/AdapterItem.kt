/*
 * Rows implement bind and override at least one of the three layout members. If a row overrides
 * none, the defaults call each other without end.
 */
package adapter

import android.view.View

/**
 * One row of a list: its layout and how it fills a view of that layout. Items name the layout by
 * one of three members (layoutRes, getLayoutId() or layoutId()); each defaults to the others.
 */
interface AdapterItem {
    val layoutRes: Int get() = getLayoutId()

    fun getLayoutId(): Int = layoutId()

    fun layoutId(): Int = layoutRes

    fun bind(rootView: View)

    /** The view is about to show another item. */
    fun unbind() {}

    fun onRecycle() {}
}
