/*
 * Describes a failed card send by its error text and an optional file name, and records the
 * creation time and a message resource id.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardSendException(private val error: String, private val file : String?) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_send_error
    }

    override fun toString(): String {
        return "${CardSendException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, with error: $error, file name: $file"
    }
}
