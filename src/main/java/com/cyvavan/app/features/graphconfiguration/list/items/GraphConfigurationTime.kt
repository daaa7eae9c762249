/*
 * Models a list row that holds a label resource id, a time string and a callback, and builds the
 * adapter delegate that draws it. The delegate shows the time in a text field. Clicking the field
 * opens a 24-hour TimePickerDialog set to the current time, and the chosen time is passed back
 * through the item's action as "HH:mm".
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import android.app.TimePickerDialog
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import databinding.GraphConfigurationTimeBinding

data class GraphConfigurationTime(
    val titleId: Int,
    val time: String,
    override val itemId: Long = ID.toLong(),
    override val itemHash: Int = hashCode(),
    var action: (time: String) -> Unit
) : DisplayableItem {
    companion object {
        /**
         * Unless a caller overrides itemId, every instance gets the same itemId, 104.
         */
        const val ID = 104
    }
}

fun graphTimeAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegateLayoutContainer<GraphConfigurationTime, DisplayableItem>(R.layout.graph_configuration_time) {
        val binding = GraphConfigurationTimeBinding.bind(itemView)
        // The listener is made once per view holder. It reads `item` only when a time is picked,
        // so it reports to whichever item is bound at that moment.
        val listener = TimePickerDialog.OnTimeSetListener { _, hour: Int, minute: Int ->
            val mins = if (minute >= 10) {
                minute.toString()
            } else {
                "0$minute"
            }

            val hours = if (hour >= 10) {
                hour.toString()
            } else {
                "0$hour"
            }

            val formattedTime = hours + ":" + mins
            item.action(formattedTime)
        }

        binding.editText.setOnClickListener {
            // This assumes item.time contains a colon with numeric parts on each side. Otherwise
            // indexing or toInt throws.
            val hours: String = item.time.split(":")[0]
            val minutes: String = item.time.split(":")[1]
            TimePickerDialog(context, listener, hours.toInt(), minutes.toInt(), true).show()
        }

        bind {
            binding.inputLayout.hint = context.getString(item.titleId)
            binding.editText.setText(item.time, false)
        }
    }
}
