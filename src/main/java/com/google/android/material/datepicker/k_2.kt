package com.google.android.material.datepicker

/** com.google.android.material.datepicker.DateValidatorPointBackward under its R8 name. */
object k_2 {
    /** DateValidatorPointBackward.before(point): dates up to and including point are valid. */
    @JvmStatic
    fun a(point: Long): DateValidatorPointBackward = DateValidatorPointBackward.before(point)
}
