/*
 * Builds a plain alert dialog whose title and text come from a fixed table keyed by a string
 * argument, with an OK button that dismisses it. newInstance stores the key in the fragment
 * arguments and onCreateDialog reads it back, so the key is kept when the fragment is recreated.
 */
package com.cyvavan.app.features.dashboard.real.driver.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cyvavan.app.R

/**
 * Explains one dashboard figure, chosen by its key (the dashboard item keys and "infringements").
 */
class HelpDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set, as when the dialog is built without
        // newInstance; a missing key reads as empty.
        val key = requireArguments().getString(KEY_HELP).orEmpty()
        // Any key not in HELP_TEXTS, the empty one included, shows the generic title and the
        // unknown-help text.
        val (title, text) = HELP_TEXTS[key] ?: (R.string.help_title to R.string.help_unknown)
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val KEY_HELP = "help_key"

        /**
         * Maps each key to a pair of title and message string ids.
         */
        private val HELP_TEXTS = mapOf(
            "infringements" to (R.string.help_infringements_title to R.string.help_infringements),
            "remainingDrivingTimeWithoutBreak" to (R.string.DrivingTimeMaxAvailableTimeWithoutBreak to R.string.help_driving_without_break),
            "remainingDrivingTimeThisWeek" to (R.string.DrivingTimeInCurrentWeek to R.string.help_driving_this_week),
            "weeklyRestStartTime" to (R.string.EndOfWeeklyRestPeriod to R.string.help_weekly_rest),
            "remainingExtensionsOfDrivingTimeTo10h" to (R.string.NumberOfExtensionsOfDrivingTimeTo10h to R.string.help_extensions_10h),
            "remainingDailyDrivingTime" to (R.string.DrivingTimeMaxAvailableTimeUntilBreak to R.string.help_daily_driving),
            "remainingDailyRestPeriodReductions" to (R.string.MaxNumberOfnextReducedDailyRestPeriods to R.string.help_daily_rest_reductions),
            "remainingDrivingTimeNextWeek" to (R.string.DrivingTimeInNextWeek to R.string.help_driving_next_week),
            "dailyRestStartTime" to (R.string.EndOfDailyRest to R.string.help_daily_rest),
        )

        /**
         * The only way shown to set the key the dialog needs.
         */
        fun newInstance(key: String) = HelpDialog().apply {
            arguments = Bundle().apply { putString(KEY_HELP, key) }
        }
    }
}
