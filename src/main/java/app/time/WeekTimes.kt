/*
 * Extension helpers for epoch-second timestamps: each one turns the value into a Calendar in the
 * device's zone and locale, moves or reads fields, and converts back to seconds.
 */
package app.time

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

// Times here are seconds since the epoch, read on the device's calendar.

/** The default range of the weekly schedule: its start (true) or its end (false). */
fun defaultTime(start: Boolean): Long = if (start) DateRangeDefaults.startDate() else DateRangeDefaults.endDate()

private fun Long.calendar() = Calendar.getInstance().apply { timeInMillis = TimeUnit.SECONDS.toMillis(this@calendar) }

private fun Calendar.seconds() = TimeUnit.MILLISECONDS.toSeconds(timeInMillis)

fun Long.toStartOfDay(): Long = calendar().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.seconds()

/**
 * Last whole second of the local day; the millisecond is zeroed, so the result is 23:59:59.000.
 */
fun Long.toEndOfDay(): Long = calendar().apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 0)
}.seconds()

/**
 * Saturates instead of wrapping: 3_000_000_000 becomes 2_147_483_647.
 */
fun Long.clampToInt(): Int = coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

/** The ISO week number of the day. */
fun Long.weekNumber(): Int = calendar().apply {
    firstDayOfWeek = Calendar.MONDAY
    minimalDaysInFirstWeek = 4
    // Sets the same instant again so the week fields are computed under the ISO rules set just
    // above.
    timeInMillis = timeInMillis
}.get(Calendar.WEEK_OF_YEAR)

fun formatDate(seconds: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(TimeUnit.SECONDS.toMillis(seconds)))

/** "3 Mar 2025 – 9 Mar 2025". */
fun Long.formatDateRange(to: Long): String = formatDate(this) + " – " + formatDate(to)
