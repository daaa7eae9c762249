/*
 * Shows an error message chosen by the failure kind. A connection failure gets the no_connectivity
 * string, and any other kind gets the unknown_error text.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R
import com.cyvavan.app.core.networking.Failure
import app.databinding.ErrorItemBinding

class ErrorItem(private val failure: Failure? = null) : AdapterItem {

    override val layoutRes get() = R.layout.error_item

    override fun bind(rootView: View) {
        val ui = ErrorItemBinding.bind(rootView)

        with(ui) {

            // With a null failure, bind sets no text, so messageText keeps whatever the view
            // already shows.
            failure?.let {
                if(it.kind == Failure.Kind.CONNECTION) {
                    messageText.text = rootView.context.getString(R.string.no_connectivity)
                }
                else {
                    messageText.text = rootView.context.getText(R.string.unknown_error)
                }
            }
        }
    }

    override fun onRecycle() {
    }


}
