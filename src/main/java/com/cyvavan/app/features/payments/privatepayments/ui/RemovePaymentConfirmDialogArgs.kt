/*
 * Holds the single required argument, paymentMethod, for RemovePaymentConfirmDialog. It converts
 * that argument to and from a Bundle or a SavedStateHandle, always under the key "paymentMethod".
 * Both factory methods reject a missing key or a null value with IllegalArgumentException, so any
 * instance they build always holds a non-null string.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RemovePaymentConfirmDialogArgs(
    val paymentMethod: String
) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads, so the two methods round-trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentMethod", this.paymentMethod)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("paymentMethod", this.paymentMethod)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemovePaymentConfirmDialogArgs {
            // Sets the class loader before any read so the Bundle can unparcel its contents.
            bundle.classLoader = RemovePaymentConfirmDialogArgs::class.java.classLoader
            val __paymentMethod : String?
            if (bundle.containsKey("paymentMethod")) {
                __paymentMethod = bundle.getString("paymentMethod")
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            return RemovePaymentConfirmDialogArgs(__paymentMethod)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RemovePaymentConfirmDialogArgs
				{
            // Follows the same rules as fromBundle, but reads from a SavedStateHandle and needs no
            // class loader.
            val __paymentMethod : String?
            if (savedStateHandle.contains("paymentMethod")) {
                __paymentMethod = savedStateHandle["paymentMethod"]
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            return RemovePaymentConfirmDialogArgs(__paymentMethod)
        }
    }
}
