/*
 * Carries only an error text, and records the creation time and the same send-error resource id as
 * CardSendException, which also keeps a file name.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class LocalFileSendException(private val error: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_send_error
    }

    override fun toString(): String {
        return "${LocalFileSendException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, with error: $error"
    }
}
