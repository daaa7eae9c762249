/*
 * Models a paged working-time report as weeks of days, with a look-back total and an average per
 * week. WTDWeek and WTDDay are Parcelable so that weeks can travel in a Bundle. Each writes its
 * fields in a fixed order, and its CREATOR reads them back in that same order, with a week nesting
 * its days as a typed list.
 */
package com.cyvavan.app.models.wtd

import android.os.Parcel
import android.os.Parcelable

/**
 * total and lookbehindWeeks fall back to 0 and 17 only when the object is built without those
 * arguments.
 */
data class WTDResponse(
    val weeks: List<WTDWeek>,
    val hasMore: Boolean,
    val total: Int = 0,
    val lookbehindWeeks: Int = 17,
)

/** One week of working time; from/to in seconds, times in seconds. */
data class WTDWeek(
    val from: Long,
    val to: Long,
    var workingTime: Long,
    var averageWorkingTime: Long,
    var totalLookbehindWorkingTime: Long,
    var days: List<WTDDay>,
) : Parcelable {
    /**
     * The write order must match createFromParcel: five longs, then the day list. Reordering
     * either side silently swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(from)
        dest.writeLong(to)
        dest.writeLong(workingTime)
        dest.writeLong(averageWorkingTime)
        dest.writeLong(totalLookbehindWorkingTime)
        // writeTypedList has each WTDDay write itself, and WTDDay's CREATOR reads it back.
        dest.writeTypedList(days)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WTDWeek> {
        /**
         * A null day list read from the parcel throws at the !! rather than producing a week with
         * no days.
         */
        override fun createFromParcel(source: Parcel) = WTDWeek(
            source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(),
            source.createTypedArrayList(WTDDay)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WTDWeek>(size)
    }
}

/** One day: dayTypeId workingDay, idleDay, sickDay or holiday; localDayId yyyy-MM-dd. */
data class WTDDay(
    val dayTypeId: String,
    val dayId: Long,
    val localDayId: String,
    val workingTime: Long,
) : Parcelable {
    /**
     * Lets callers pass workingTime as an Int, which is widened to Long, so 3600 becomes 3600L.
     */
    constructor(dayTypeId: String, dayId: Long, localDayId: String, workingTime: Int) :
        this(dayTypeId, dayId, localDayId, workingTime.toLong())

    /**
     * The order must match createFromParcel: string, long, string, long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dayTypeId)
        dest.writeLong(dayId)
        dest.writeString(localDayId)
        dest.writeLong(workingTime)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WTDDay> {
        /**
         * Both strings are non-null in the class, so a null read throws at the !!.
         */
        override fun createFromParcel(source: Parcel) =
            WTDDay(source.readString()!!, source.readLong(), source.readString()!!, source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<WTDDay>(size)
    }
}
