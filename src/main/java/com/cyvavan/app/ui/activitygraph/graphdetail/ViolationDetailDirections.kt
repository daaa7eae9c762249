/*
 * Builds the navigation action from the chart to the violation detail dialog, carrying one
 * Violation. The private constructor leaves the companion factory as the only way to get an
 * action. Each read of arguments builds a new Bundle that stores the violation under the key
 * "violation".
 */
package com.cyvavan.app.ui.activitygraph.graphdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Violation
import java.io.Serializable

class ViolationDetailDirections private constructor() {
    /**
     * As a data class, two actions are equal when their violations are equal.
     */
    private data class ChartToViolationDetailAction(
        private val violation: Violation,
    ) : NavDirections {
        override val actionId = R.id.action_chartFragment_to_violationDetailDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Violation::class.java)) {
                    result.putParcelable("violation", this.violation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Violation::class.java)) {
                    result.putSerializable("violation", this.violation as Serializable)
                } else {
                    // Thrown on each read of arguments when Violation implements neither
                    // interface.
                    throw UnsupportedOperationException(Violation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String =
            "ActionChartFragmentToViolationDetailDialog(violation=$violation)"
    }

    companion object {
        fun toViolationDetail(violation: Violation): NavDirections = ChartToViolationDetailAction(violation)
    }
}
