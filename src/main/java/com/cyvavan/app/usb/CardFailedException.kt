/*
 * Describes a failure status returned for a card file, keeping the file name and both status words
 * as text, plus the creation time.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class CardFailedException(private val file : String, private val sw1 : String, private val sw2: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        // Same resource id as CardReaderFaultyException and DeviceException, so all three show one
        // message.
        status = R.string.card_reader_faulty_error
    }

    override fun toString(): String {
        return "${CardFailedException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, for file: $file, SW1 = $sw1, SW2 = $sw2"
    }
}
