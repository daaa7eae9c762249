/*
 * Renders a list row with a required first line of text and an optional second line, both given as
 * string resource ids. The second line is shown only when its id is non-null. Otherwise it is
 * hidden with GONE, so it takes no space.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.view.View
import android.widget.TextView
import app.databinding.DoubleTextBinding
import com.cyvavan.app.R

class DoubleTextItem(private val firstTextRes: Int, private val secondTextRes: Int?) : AdapterItem {

    override fun getLayoutId(): Int {
        return R.layout.double_text_layout
    }

    override fun bind(rootView: View) {
        val viewBinding: DoubleTextBinding = DoubleTextBinding.bind(rootView)
        val context: Context = rootView.context
        viewBinding.tvFirstBlackLine.setText(context.getString(this.firstTextRes))
        // The let block runs only for a non-null id, so textView is null exactly when there is no
        // second line.
        val textView: TextView? = secondTextRes?.let {
            val textView2: TextView = viewBinding.tvSecondBlackLine
            textView2.setText(context.getString(it))
            textView2.setVisibility(View.VISIBLE)
            return@let textView2
        }
        if (textView == null) {
            viewBinding.tvSecondBlackLine.setVisibility(View.GONE)
        }
    }

    override fun unbind() {}
}
