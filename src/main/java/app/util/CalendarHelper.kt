/*
 * Calendar arithmetic and formatting for month views: month distances, day order and same-day
 * tests compare calendar fields, and the formatters adopt the calendar's own zone so the printed
 * day matches those fields.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * monthsBetween ignores days: an end in March (MONTH 2) and a start in November (MONTH 10) of the
 * year before give 1 * 12 + 2 - 10 = 4. isAfter compares the year first, then the day of the year.
 */
object CalendarHelper {
    /** Whole months from the month of [start] to the month of [end]. */
    fun monthsBetween(end: Calendar, start: Calendar): Int =
        (end[Calendar.YEAR] - start[Calendar.YEAR]) * 12 + end[Calendar.MONTH] - start[Calendar.MONTH]

    /** Whether the day of [calendar] comes after the day of [other]. */
    fun isAfter(calendar: Calendar, other: Calendar): Boolean =
        calendar[Calendar.YEAR] > other[Calendar.YEAR] ||
            (calendar[Calendar.YEAR] == other[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] > other[Calendar.DAY_OF_YEAR])

    /** The day as "yyyy-MM-dd". */
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)

    /** The month and year, e.g. "March 2025". */
    fun formatTitle(calendar: Calendar): String =
        SimpleDateFormat("LLLL yyyy", Locale.getDefault()).apply { timeZone = calendar.timeZone }.format(calendar.time)
}

object CalendarDates {
    /** Moves [calendar] to the day of [date], at the start of that day. */
    fun setDate(calendar: Calendar, date: Date) {
        // Setting the time first and then clearing the time fields keeps the day of date as seen
        // in the calendar's own zone.
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun isSameDay(date: Date, other: Date): Boolean {
        // Both dates are read in the device's zone, so two instants an hour apart can fall on
        // different days here even if they share a day elsewhere.
        val a = Calendar.getInstance().apply { time = date }
        val b = Calendar.getInstance().apply { time = other }
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]
    }
}
