/*
 * A list row with one button, labelled and enabled or disabled on bind; each tap emits a fresh Any
 * on click, which only signals that a tap happened.
 */
package items

import adapter.AdapterItem
import android.view.View
import android.widget.Button
import com.cyvavan.app.R
import io.reactivex.subjects.PublishSubject

/** A button row; each tap is handed to click. */
class ButtonItem(private val text: String, private val click: PublishSubject<Any>, private val enabled: Boolean) : AdapterItem {

    override val layoutRes get() = R.layout.demo_button_item

    override fun bind(rootView: View) {
        rootView.findViewById<Button>(R.id.demo_button)!!.apply {
            text = this@ButtonItem.text
            isEnabled = enabled
            setOnClickListener { click.onNext(Any()) }
        }
    }
}
