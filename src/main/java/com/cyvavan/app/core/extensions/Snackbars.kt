/*
 * Shows the message for the long duration on a snackbar whose background tint is the main colour
 * resource, resolved from the view's own context.
 */
package com.cyvavan.app.core.extensions

import android.view.View
import androidx.core.content.ContextCompat
import com.cyvavan.app.R
import com.google.android.material.snackbar.Snackbar

/**
 * A long snackbar in the error colour.
 */
fun View.errorSnack(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(ContextCompat.getColor(context, R.color.main))
        .show()
}
