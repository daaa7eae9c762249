/*
 * A page of daily activity data with its styles and paging counters, plus the request that asks
 * for such a page.
 */
package com.cyvavan.app.models.activitygraph.activity

import com.cyvavan.app.models.activitygraph.Styles

data class ActivitiesModel(
    val data: List<ActivityData>,
    val styles: Styles?,
    val total: Int = 0,
    val hasMore: Boolean = false,
)

/** The days from startDate to endDate (seconds), a page of limit days from start. */
data class ActivityRequest(val startDate: Long, val endDate: Long, val start: Int, val limit: Int)
