package com.cyvavan.app.features.payments.privatepayments.ui

import androidx.recyclerview.widget.RecyclerView

// Library members under their R8 names, as this package's files call them.

/** The view holder of the i-th attached row. */
internal fun RecyclerView.e0(i: Int): RecyclerView.ViewHolder = getChildViewHolder(getChildAt(i))
