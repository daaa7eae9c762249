/*
 * Sets the action bar title and always turns on the Up arrow.
 */
package ui

import androidx.appcompat.app.ActionBar

/**
 * Shows the title with an Up arrow.
 */
fun ActionBar.setTitleText(text: String) {
    title = text
    setDisplayHomeAsUpEnabled(true)
}
