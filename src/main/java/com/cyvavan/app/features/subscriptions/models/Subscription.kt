/*
 * Models a subscription plan and its price as Parcelables written field by field, and maps a plan
 * to the string resources for its name and billing period. Both mappings choose by type and
 * duration, and unknown values give null.
 */
package com.cyvavan.app.features.subscriptions.models

import android.os.Parcel
import android.os.Parcelable
import com.cyvavan.app.R

/**
 * One subscription plan. type is the lower-case plan name ("subscription_plan_1", "trial"...) or
 * null for a placeholder; duration is in months for a plan, in days for a placeholder; expiresAt is
 * in seconds.
 */
data class Subscription(
    val type: String?,
    val price: Price?,
    val duration: Int?,
    val expiresAt: Int? = null,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, which is type, price, duration, expiresAt;
     * readValue returns null where writeValue wrote null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(price, flags)
        parcel.writeValue(duration)
        parcel.writeValue(expiresAt)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel) = Subscription(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
    }
}

/**
 * amount is the regular price, discountedAmount what is billed now.
 */
data class Price(
    val amount: Float,
    val currency: String,
    val discountedAmount: Float,
) : Parcelable {
    val base: Float get() = amount
    val total: Float get() = discountedAmount

    /**
     * currency is non-null when written, so orEmpty only satisfies the nullable result of
     * readString.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readString().orEmpty(), parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeString(currency)
        parcel.writeFloat(discountedAmount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = Price(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}

/**
 * The plan's name. A placeholder without a type counts as a trial while days are left (duration)
 * and as expired otherwise, also when the days are unknown.
 */
fun Subscription.getNameId(): Int? = when (type) {
    "subscription_plan_1" -> R.string.subscription_plan_monthly
    "subscription_plan_2" -> R.string.subscription_plan_half_yearly
    "subscription_plan_3" -> R.string.subscription_plan_yearly
    "subscription_plan_10" -> R.string.subscription_plan_business
    "trial" -> R.string.subscription_plan_trial
    // For example, duration 5 gives the trial name, while 0, a negative count or null gives
    // Subscription_Expired; a type outside this list gives null.
    null -> if ((duration ?: 0) > 0) R.string.subscription_plan_trial else R.string.Subscription_Expired
    else -> null
}

/**
 * How often the plan is billed, from its months.
 */
fun Subscription.getBilledEveryId(): Int? = if (type == null || type == "trial") null else when (duration) {
    // Duration 3, or null, falls to else and gives null; type null or "trial" gives null before
    // duration is looked at.
    1 -> R.string.subscription_billed_monthly
    6 -> R.string.subscription_billed_half_yearly
    12 -> R.string.subscription_billed_yearly
    else -> null
}
