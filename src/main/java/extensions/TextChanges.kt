package extensions

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Hands each new text of the field, as a String, to onChanged.
 */
fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    doAfterTextChanged { onChanged(it.toString()) }
}
