/*
 * Parcelable lists of company drivers or vehicles. The response writes its type and then its
 * items, and each item writes its own fields in a fixed order that its Parcel constructor reads
 * back.
 */
package com.cyvavan.app.models.dashboard.business

import android.os.Parcel
import android.os.Parcelable

/**
 * The company's drivers or vehicles (type "drivers" or "vehicles"). It travels to the search screen
 * as its "searchable" extra.
 */
class GenericBusinessMenuResponse(
    val type: String,
    val data: List<BusinessMenuItem>,
) : Parcelable {

    /**
     * The companion is named CREATOR, so BusinessMenuItem here stands for that creator; a null
     * type or list reads back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(BusinessMenuItem).orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeTypedList(data)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GenericBusinessMenuResponse> {
        override fun createFromParcel(parcel: Parcel) = GenericBusinessMenuResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GenericBusinessMenuResponse>(size)
    }
}

/**
 * One driver or vehicle row. type is "drivers"/"vehicles" in the lists and "driver"/"vehicle"/
 * "calibration" in the reports; lastDownload is in seconds; status is overdue, dueSoon or
 * recentlyDownloaded.
 */
class BusinessMenuItem(
    val id: Long,
    val title: String,
    val subtitle: String?,
    val type: String,
    val lastDownload: Long?,
    val status: String?,
) : Parcelable {

    /**
     * Reads exactly in the order writeToParcel writes, so a new field must go into both at the
     * same place; title and type read back as empty if null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(type)
        // writeValue lets a null lastDownload read back as null, which writeLong could not do.
        parcel.writeValue(lastDownload)
        parcel.writeString(status)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BusinessMenuItem> {
        override fun createFromParcel(parcel: Parcel) = BusinessMenuItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BusinessMenuItem>(size)
    }
}
