package app.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the user's locale writes them.
 */
object TimeFormatter {
    /** The day of the given time in milliseconds, e.g. "12 Mar 2025". */
    fun formatTime(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

    /** Day and time of the given milliseconds, e.g. "12 Mar 2025, 14:05". */
    fun format(millis: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))

    /** The day of the given milliseconds, in the short form, e.g. "12/03/2025". */
    fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(millis))

    /** Start of the day of a backend date (yyyy-MM-dd), in the device's time zone. */
    fun parseDate(date: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!
}
