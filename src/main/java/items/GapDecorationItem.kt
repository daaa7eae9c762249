/*
 * Sizes a blank trailing row to the height the listener reports.
 */
package items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

/**
 * Empty row at the end of a list, as high as the listener says, so the last rows can scroll
 * clear of a floating button.
 */
class GapDecorationItem(private val listener: GapListener) : AdapterItem {

    interface GapListener {
        val gapHeight: Int
    }

    override val layoutRes get() = R.layout.gap_item

    override fun bind(rootView: View) {
        // The height is read on every bind, so a changed gapHeight shows once the row is bound
        // again.
        rootView.layoutParams = rootView.layoutParams.apply { height = listener.gapHeight }
    }
}
