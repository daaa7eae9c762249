/*
 * Shows the message on a snackbar found from the receiver view, with the default styling.
 */
package com.cyvavan.app.core.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A long snackbar with the message.
 */
fun View.snack(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
