/*
 * Carries only an error text about user status, and records the creation time and the same
 * card-analysis resource id as CardAnalyzeException.
 */
package com.cyvavan.app.usb

import com.cyvavan.app.R
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

class UserStatusException(private val error: String) : Exception() {

    val time: Date
    val status : Int
    init {
        time = Calendar.getInstance().time
        status = R.string.card_analyze_error
    }

    override fun toString(): String {
        return "${UserStatusException::class.java.simpleName} happened at: ${TimeFormatter.formatDateTime(time)}, with error: $error"
    }
}
