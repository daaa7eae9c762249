/*
 * Describes a failed card analysis by its error text and an optional file name, and records its
 * creation time and a message resource id.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardAnalyzeException(private val error: String, private val file : String?) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_analyze_error
    }

    override fun toString(): String {
        // A null file name prints as the text null.
        return "${CardAnalyzeException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, with error: $error, file name: $file"
    }
}
