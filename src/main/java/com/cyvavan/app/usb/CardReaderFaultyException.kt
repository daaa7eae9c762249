/*
 * Describes a failed reader command by keeping the command, its possibly null response and a type
 * string, and records the creation time and a message resource id.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardReaderFaultyException(private val command : String, private val response : String?, private val type: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_reader_faulty_error
    }

    override fun toString(): String {
        return "${CardReaderFaultyException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, for command: $command, with response: $response, to type: $type"
    }
}
