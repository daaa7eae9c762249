/*
 * Builds the navigation actions the activity list fires, each pairing an action id with the
 * argument bundle its destination reads.
 */
package com.cyvavan.app.ui.activitygraph.graphlist

import androidx.navigation.NavDirections
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import legend.ActivityGraphDetailsArgs

/** Where the activity list goes: a day's chart, or a violation's detail. */
object ActivityGraphDirections {
    /**
     * One data class serves every action, since NavDirections needs only the id and the bundle.
     */
    private data class Action(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    fun toActivityDetail(activity: ActivityData): NavDirections =
        Action(R.id.action_activityGraphListFragment_to_activityGraphDetailsFragment, ActivityGraphDetailsArgs(activity).toBundle())

    /**
     * The violation is stored under the key "violation", which ViolationDetailDialog reads back
     * with getSerializable.
     */
    fun toViolationDetail(violation: Violation): NavDirections =
        Action(R.id.action_activityGraphListFragment_to_violationDetailDialog, android.os.Bundle().apply { putSerializable("violation", violation) })
}
