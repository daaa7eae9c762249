package app.time

import java.text.DateFormat
import java.util.Date

/**
 * Dates as the user's locale writes them.
 */
object TimeFormatter {
    /** The day of the given time in milliseconds, e.g. "12 Mar 2025". */
    fun formatTime(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

    /** Day and time, e.g. "12 Mar 2025, 14:05:09". */
    fun formatDateTime(date: Date): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date)
}
