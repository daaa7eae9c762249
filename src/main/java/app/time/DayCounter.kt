/*
 * Counts whole local days and converts milliseconds to seconds, reading the offset from the
 * device's zone rather than UTC.
 */
package app.time

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/** Whole days, counted in the device's time zone. */
object DayCounter {
    /** Days since the epoch of the local day that holds the date. */
    fun dayNumber(date: Date): Long {
        val calendar = Calendar.getInstance().apply { time = date }
        // With a +2 h offset, 23:00 UTC on day N becomes 01:00 local time, so toDays returns N +
        // 1.
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return TimeUnit.MILLISECONDS.toDays(date.time + offset)
    }

    fun absDays(days: Int) = Math.abs(days)

    fun toSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
}
