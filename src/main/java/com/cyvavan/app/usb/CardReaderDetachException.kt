/*
 * Signals that the card reader was detached, and records only its creation time and the resource
 * id of the message to show.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardReaderDetachException : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_reader_detach_error
    }

    override fun toString(): String {
        return "${CardReaderDetachException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}"
    }
}
