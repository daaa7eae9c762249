/*
 * Keeps the expected owner data and the actual owner text for a card rejected as not the driver's,
 * and sets the time and resource id at construction.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class NotDriverCardException(private val owner: CardOwnerData, private val actual: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.not_driver_card_error
    }

    override fun toString(): String {
        // getDriverFileName runs here, so the printed file name holds the time of this call rather
        // than of construction, and it throws for owner data that the name builders reject.
        return "${NotDriverCardException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, actual owner: $actual, tried to download driver with name: ${owner.driverName}, surname: ${owner.driverSurname}, card ID: ${owner.cardId}, file: ${owner.getDriverFileName()}"
    }
}
