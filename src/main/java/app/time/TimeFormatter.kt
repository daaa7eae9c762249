/*
 * Formats epoch milliseconds with java.text formatters that are built for the default locale on
 * every call, optionally in a named time zone, and converts times between zones and units. The
 * zoned variants all go through inZone, which keeps the device's zone when the id is blank. Pairs
 * such as formatDateTimeInZone and formatTimeInZone only forward to the zoned formatters.
 */
package app.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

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

    /** The day of [millis] in [timeZone] (an id such as "Europe/Riga"; blank means the device's zone). */
    fun format(millis: Long, timeZone: String): String = formatDate(millis, timeZone)

    /**
     * Medium date of millis in the given zone. An id that TimeZone does not know falls back to
     * GMT, as TimeZone.getTimeZone does.
     */
    fun formatDate(millis: Long, timeZone: String): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM).inZone(timeZone).format(Date(millis))

    /** The weekday and day of [millis] in [timeZone], e.g. "Wed, 12 Mar 2025". */
    fun formatInTimeZone(millis: Long, timeZone: String): String =
        SimpleDateFormat("EEE, ", Locale.getDefault()).inZone(timeZone).format(Date(millis)) + formatDate(millis, timeZone)

    /** The time of day of [millis] in [timeZone], e.g. "14:05". */
    fun formatTime(millis: Long, timeZone: String): String =
        DateFormat.getTimeInstance(DateFormat.SHORT).inZone(timeZone).format(Date(millis))

    /**
     * Medium date and short time of millis in the given zone, with the same blank-zone rule as
     * formatDate.
     */
    fun formatDateTime(millis: Long, timeZone: String): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).inZone(timeZone).format(Date(millis))

    fun formatDateTimeInZone(millis: Long, timeZone: String): String = formatDateTime(millis, timeZone)

    /** The time of day of [millis] in [timeZone]. */
    fun formatTimeInZone(millis: Long, timeZone: String): String = formatTime(millis, timeZone)

    /** Day and time, e.g. "12 Mar 2025, 14:05:09". */
    fun formatDateTime(date: Date): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date)

    /**
     * The device time whose wall clock shows what [millis] shows in [timeZone], so the day seen in
     * that zone is the day seen on the device; null for an unknown zone id.
     */
    fun toTimeZone(millis: Long, timeZone: String): Long? {
        // TimeZone.getTimeZone returns GMT for ids it does not know, so the id check tells a real
        // zone from that fallback; "UTC" passes even if its returned id differs.
        val zone = TimeZone.getTimeZone(timeZone).takeIf { it.id == timeZone || timeZone == "UTC" } ?: return null
        // Shifts the time by the difference of the two offsets: a zone at +3 h and a device at +1
        // h move the result 2 h later.
        return millis + zone.getOffset(millis) - TimeZone.getDefault().getOffset(millis)
    }

    /**
     * Maps each unit that difference accepts to its TimeUnit; convert truncates toward zero.
     */
    enum class DurationUnit(val unit: TimeUnit) { DAYS(TimeUnit.DAYS), HOURS(TimeUnit.HOURS), MINUTES(TimeUnit.MINUTES) }

    /** Whole units from [fromMillis] to [toMillis]. */
    fun difference(fromMillis: Long, toMillis: Long, unit: DurationUnit): Long =
        unit.unit.convert(toMillis - fromMillis, TimeUnit.MILLISECONDS)

    /**
     * Sets the zone on the formatter in place and returns that same formatter, so callers can
     * chain format onto it.
     */
    private fun <F : DateFormat> F.inZone(timeZone: String): F = apply {
        if (timeZone.isNotBlank()) this.timeZone = TimeZone.getTimeZone(timeZone)
    }
}
