/*
 * Draws every form row kind through the shared delegates and redraws the whole list on each new
 * one. The class is open so that each form screen can subclass it.
 */
package com.cyvavan.app.features.myprofile.list.form

import android.annotation.SuppressLint
import com.cyvavan.app.core.list.DisplayableItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The adapter of a form screen; each screen's adapter names it.
 */
open class FormAdapter : ListDelegationAdapter<List<DisplayableItem>>(*formDelegates()) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
