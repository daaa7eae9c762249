/*
 * Readable forms of an activity total: its state as an enum and its length as clock text.
 */
package com.cyvavan.app.models.activitygraph

import com.cyvavan.app.models.activitygraph.activity.ActivityState
import com.cyvavan.app.models.activitygraph.activity.ActivityTotal
import java.util.concurrent.TimeUnit

fun ActivityTotal.readableState(): ActivityState = ActivityState.of(state)

/** The length as hours and minutes, e.g. 5400 s gives "1:30". */
fun ActivityTotal.readableTime(): String {
    val hours = TimeUnit.SECONDS.toHours(len)
    val minutes = TimeUnit.SECONDS.toMinutes(len) - TimeUnit.HOURS.toMinutes(hours)
    // Hours are not capped, so 90000 s gives 25:00, and leftover seconds are dropped, so 119 s
    // gives 0:01.
    return "%d:%02d".format(hours, minutes)
}
