/*
 * Sets a dialog fragment's window background from a drawable resource; the call is skipped while
 * there is no dialog or window.
 */
package app.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * Draws the dialog's window with the given drawable instead of the theme's background.
 */
fun DialogFragment.setDialogBackground(drawableRes: Int) {
    dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), drawableRes))
}
