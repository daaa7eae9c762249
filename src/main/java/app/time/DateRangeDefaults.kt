/*
 * Supplies the default date range of four weeks back up to now, in epoch seconds. Each call reads
 * the clock again, so a start and an end fetched separately can differ by the time between the
 * calls.
 */
package app.time

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The date range a filtered list starts with: the last four weeks up to now. All values are
 * seconds since the epoch, as the date filter's start_date/end_date extras and the violation
 * screens' FROM/TO extras carry them.
 */
object DateRangeDefaults {
    private const val DAYS = 28

    /** The start of the day four weeks before today. */
    fun startDate(): Long = Calendar.getInstance().apply {
        // Calendar.add rolls across month and year boundaries and uses the device's time zone, so
        // the result is 28 calendar days back, not a fixed number of milliseconds.
        add(Calendar.DAY_OF_MONTH, -DAYS)
    }.time.time.toSeconds().toStartOfDay()

    /**
     * Milliseconds are truncated to whole seconds; for example, 5,999 ms becomes 5 s.
     */
    fun endDate(): Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /**
     * These four are aliases that recompute startDate and endDate on every call.
     */
    fun defaultStart() = startDate()
    fun defaultEnd() = endDate()
    fun from() = startDate()
    fun to() = endDate()

    /** The start of the day of [date]. */
    fun fromOf(date: Date): Long = date.time.toSeconds().toStartOfDay()

    /** The end of the day of [date]. */
    fun toOf(date: Date): Long = date.time.toSeconds().toEndOfDay()

    private fun Long.toSeconds() = TimeUnit.MILLISECONDS.toSeconds(this)
}
