/*
 * A progress bar in the platform's horizontal style with its maximum fixed at 100, so each
 * progress value reads as a percentage.
 */
package com.cyvavan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The horizontal bar of the card download, 0 to 100 percent. */
class CardDownloadProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }
}
