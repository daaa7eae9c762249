/*
 * Carries a text about the device, printed after "is device:", along with the creation time and
 * the card reader fault resource id.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class DeviceException(private val actual: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_reader_faulty_error
    }

    override fun toString(): String {
        return "${DeviceException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, is device: $actual"
    }
}
