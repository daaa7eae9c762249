/*
 * Signals that the card was removed, and records its creation time and a resource id that points
 * to the card-not-found message.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardRemovedException : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_not_found_error
    }

    override fun toString(): String {
        return "${CardRemovedException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}"
    }
}
