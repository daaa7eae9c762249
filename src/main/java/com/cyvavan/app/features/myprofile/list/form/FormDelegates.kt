/*
 * Binds the four form row kinds to their layouts and reports edits back through each item's
 * action, along with the row's key. Input and choice rows guard their listeners with a binding
 * flag, so values that the code sets are not mistaken for the user's. Text rows look like links
 * only when they have an action.
 */
package com.cyvavan.app.features.myprofile.list.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/** The delegates of every form row, for the adapters of the form screens. */
fun formDelegates(): Array<AdapterDelegate<List<DisplayableItem>>> =
    arrayOf(inputDelegate(), choiceDelegate(), textDelegate(), buttonDelegate())

private fun inputDelegate() =
    adapterDelegateLayoutContainer<FormInputItem, DisplayableItem>(R.layout.listitem_form_input) {
        val layout = itemView.findViewById<TextInputLayout>(R.id.input_layout)!!
        val input = itemView.findViewById<EditText>(R.id.input)!!
        // Text set while binding is not the user's input.
        var binding = false
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A change counts only when bind is not running, and the text is passed as a
                // string, empty for null.
                if (!binding) item.action?.invoke(item.key, s?.toString().orEmpty())
            }
        })
        bind {
            binding = true
            layout.hint = getString(item.hintId)
            input.inputType = item.inputType
            // Setting the text only when it differs keeps the cursor in place and avoids an echo:
            // the user types "ab", the action gets ("email", "ab"), and if the row comes back with
            // text "ab", bind leaves the field alone.
            if (input.text.toString() != item.text) input.setText(item.text)
            layout.error = item.error
            binding = false
        }
    }

private fun choiceDelegate() =
    adapterDelegateLayoutContainer<FormChoiceItem, DisplayableItem>(R.layout.listitem_form_choice) {
        val hint = itemView.findViewById<TextView>(R.id.hint)!!
        val spinner = itemView.findViewById<Spinner>(R.id.choice)!!
        val error = itemView.findViewById<TextView>(R.id.error)!!
        var binding = false
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // getOrNull skips positions outside the options, and the reported value is the
                // code, the first of the pair, not the shown name.
                if (!binding) item.options.getOrNull(position)?.let { item.action?.invoke(item.key, it.first) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        bind {
            binding = true
            hint.text = getString(item.hintId)
            // The options are rebuilt on each bind, showing each pair's second value.
            spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, item.options.map { it.second })
            // A null or unknown selected code finds no index (-1), which is raised to 0, so the
            // first option is shown; false sets it without animation.
            spinner.setSelection(item.options.indexOfFirst { it.first == item.selected }.coerceAtLeast(0), false)
            error.text = item.error
            error.isVisible = item.error != null
            binding = false
        }
    }

private fun textDelegate() =
    adapterDelegateLayoutContainer<FormTextItem, DisplayableItem>(R.layout.listitem_form_text) {
        val text = itemView.findViewById<TextView>(R.id.text)!!
        text.setOnClickListener { item.action?.invoke() }
        bind {
            text.text = item.text
            // The colour is chosen on every bind, so a recycled row never keeps the link colour of
            // an earlier item.
            val color = if (item.action != null) R.color.primary else R.color.black
            text.setTextColor(ContextCompat.getColor(context, color))
        }
    }

private fun buttonDelegate() =
    adapterDelegateLayoutContainer<FormButtonItem, DisplayableItem>(R.layout.listitem_form_button) {
        val button = itemView.findViewById<Button>(R.id.button)!!
        button.setOnClickListener { item.action?.invoke() }
        bind { button.setText(item.titleId) }
    }
