/*
 * Builds the list adapter delegate for a GraphConfigurationMinutes item: a text field that reports
 * every edit as a whole number of minutes through the item's action. Each view holder creates one
 * TextWatcher and attaches it once. On bind, setTextCompat detaches that watcher while it writes
 * item.minutes, so filling the field does not call the action. Inside the watcher, the
 * readyForUserInput flag skips the nested callbacks that the watcher's own setText calls cause.
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import databinding.ItemGraphConfigurationMinutesBinding

fun graphMinutesAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> =
  adapterDelegateLayoutContainer<GraphConfigurationMinutes, DisplayableItem>(
    layout = R.layout.item_graph_configuration_minutes
  ) {
    val binding = ItemGraphConfigurationMinutesBinding.bind(itemView)

    // Guards against reacting to the watcher's own text changes
    var readyForUserInput = true

    val textWatcher =
      object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
          if (readyForUserInput) {
            readyForUserInput = false
            // Clearing the field puts back "0" with the cursor at the end, so the field is never
            // left empty.
            if (s.isNullOrEmpty()) {
              binding.dropdown.setText("0")
              binding.dropdown.setSelection(binding.dropdown.length())
            }
            // Drop a leading zero once more digits are typed
            if ((s?.length ?: 0) > 1 && s != null && s.first() == '0' && before != 1) {
              binding.dropdown.setText(s.subSequence(1, s.length).toString())
              if (start != 0) {
                binding.dropdown.setSelection(binding.dropdown.length())
              }
            }

            // Reads the field itself rather than s, so the value includes the corrections above;
            // blank text counts as 0.
            item.action(
              binding.dropdown.text?.toString()?.takeUnless { it.isBlank() }?.toInt() ?: 0
            )
            readyForUserInput = true
          }
        }
      }

    binding.dropdown.addTextChangedListener(textWatcher)

    bind {
      binding.textInputLayout.hint = context.getString(item.titleId)
      binding.dropdown.setTextCompat(item.minutes.toString(), textWatcher)
    }
  }

// Sets the text without notifying the given watcher and keeps the selection where possible
fun EditText.setTextCompat(text: CharSequence, textWatcher: TextWatcher? = null) {
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    if (textWatcher != null) removeTextChangedListener(textWatcher)
    setText(text)
    if (textWatcher != null) addTextChangedListener(textWatcher)
    // Keeps the old selection if it still fits the new text, otherwise moves the cursor to the
    // end; for example, a cursor at 3 in "120" moves to 1 when the text becomes "5".
    if (selectionEnd <= text.length) setSelection(selectionStart, selectionEnd)
    else setSelection(text.length)
}
