/*
 * Reads filter_type, start_date and end_date from an event Intent. A missing filter_type throws at
 * the !!, while a missing date becomes 0.
 */
package com.cyvavan.app.ui.filter.filterable

import android.content.Intent

internal object FilterResultParser : (Intent) -> Triple<String, Long, Long> {

    override operator fun invoke(it: Intent):Triple<String, Long, Long> = Triple(
                    it.getStringExtra("filter_type")!!,
                    it.getLongExtra("start_date", 0L),
                    it.getLongExtra("end_date", 0L))
}
