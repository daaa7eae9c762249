/*
 * RecyclerView holder whose subclasses fill their item view from one typed item in bind.
 */
package com.cyvavan.app.core.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
