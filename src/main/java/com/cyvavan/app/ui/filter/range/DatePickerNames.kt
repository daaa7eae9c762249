package com.cyvavan.app.ui.filter.range

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

// The date picker members RangeActivity calls under their R8 names.

/** setValidator */
internal fun CalendarConstraints.Builder.d(validator: CalendarConstraints.DateValidator) = setValidator(validator)

/** setEnd: the last month the picker shows. */
internal fun CalendarConstraints.Builder.b(month: Long) = setEnd(month)

/** addOnPositiveButtonClickListener */
internal fun <S> MaterialDatePicker<S>.s(listener: (S) -> Unit) = addOnPositiveButtonClickListener { listener(it) }
