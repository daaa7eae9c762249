/*
 * Carries the one required ActivityData argument for the graph details screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "activity_data". On write, it checks
 * ActivityData's class at runtime and stores the value as Parcelable if it can, otherwise as
 * Serializable. On read, the key must be present and its value non-null. Every method throws
 * UnsupportedOperationException when ActivityData is neither Parcelable nor Serializable, so the
 * round trip works only if the type implements one of them.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import java.io.Serializable

/**
 * activityData is non-null, so both readers below reject a missing key or a null value instead of
 * building args with null.
 */
data class DemoActivityGraphDetailsFragmentArgs(val activityData: ActivityData) : NavArgs {
    fun toBundle() = Bundle().apply {
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. The check is on the class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(ActivityData::class.java)) {
            putParcelable("activity_data", this@DemoActivityGraphDetailsFragmentArgs.activityData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActivityData::class.java)) {
            putSerializable("activity_data", this@DemoActivityGraphDetailsFragmentArgs.activityData as Serializable)
        } else {
            throw UnsupportedOperationException(ActivityData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

    }
    /**
     * Mirrors toBundle with the same key and the same branch order, so fromSavedStateHandle can
     * read back what this writes.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(ActivityData::class.java)) {
            this["activity_data"] = this@DemoActivityGraphDetailsFragmentArgs.activityData as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ActivityData::class.java)) {
            this["activity_data"] = this@DemoActivityGraphDetailsFragmentArgs.activityData as Serializable
        } else {
            throw UnsupportedOperationException(ActivityData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle):
            DemoActivityGraphDetailsFragmentArgs {
            // Pointing the Bundle at this class's loader lets it unparcel the app's ActivityData
            // type when get is called below.
            bundle.classLoader = DemoActivityGraphDetailsFragmentArgs::class.java.classLoader
            val __activityData : ActivityData?
            if (bundle.containsKey("activity_data")) {
                // Either supertype is accepted because get returns the stored object however it
                // was put. The cast to a nullable ActivityData leaves null to the explicit check
                // below, which gives a clear message.
                if (Parcelable::class.java.isAssignableFrom(ActivityData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActivityData::class.java)) {
                    __activityData = bundle.get("activity_data") as ActivityData?
                    if (__activityData == null) {
                        throw IllegalArgumentException("Argument \"activity_data\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ActivityData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")}
            }
            else {
                // A missing key is an error rather than a fallback, because the argument has no
                // default value.
                throw IllegalArgumentException("Required argument \"activity_data\" is missing and does not have an android:defaultValue")
            }
            return DemoActivityGraphDetailsFragmentArgs(__activityData)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            DemoActivityGraphDetailsFragmentArgs {
            val __activityData : ActivityData?
            if (savedStateHandle.contains("activity_data")) {
                if (Parcelable::class.java.isAssignableFrom(ActivityData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ActivityData::class.java)) {
                    __activityData = savedStateHandle["activity_data"]
                    if (__activityData == null) {
                        throw IllegalArgumentException("Argument \"activity_data\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ActivityData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"activity_data\" is missing and does not have an android:defaultValue")
            }
            // __activityData is smart-cast to non-null here, because every path that would leave
            // it null throws first.
            return DemoActivityGraphDetailsFragmentArgs(__activityData)
        }
    }
}
