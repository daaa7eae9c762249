/*
 * Placeholder rows whose layout alone draws the loading shape, so binding has nothing to fill.
 */
package skeleton

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R

/**
 * Grey placeholder of a row that is still loading, shaped like the row it stands for.
 */
class SkeletonItem(private val type: Type) : AdapterItem {

    /**
     * Each placeholder shape is paired with its layout; a new shape needs a new constant and
     * layout here.
     */
    enum class Type(val layout: Int) {
        PRIVATE_CARD_ROW(R.layout.skeleton_private_card_row),
        PRIVATE_DOUBLE_STRING(R.layout.skeleton_private_double_string),
        PRIVATE_VIOLATION(R.layout.skeleton_private_violation),
    }

    override val layoutRes get() = type.layout

    override fun bind(rootView: View) {}
}

/** Space between groups of skeleton rows. */
class SkeletonSpacerItem : AdapterItem {
    override val layoutRes get() = R.layout.skeleton_spacer

    override fun bind(rootView: View) {}
}
