/*
 * Builds a countdown tile for a driving or rest figure. The key string selects the title, how the
 * current amount is formatted and what remaining text appears. The bar is filled from progress and
 * maxProgress unless isDate forces it full. bind reads the user's stored time zone and formats the
 * value and remaining text, or shows a dash in demo mode. It then colours the bar, sets margins by
 * column and wires the info button. Unknown keys give a dash title and empty value and remaining
 * text.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ProgressBinding
import app.time.TimeFormatter
import app.time.dpToPx
import com.cyvavan.app.App
import com.cyvavan.app.R
import java.util.concurrent.TimeUnit

class ProgressItem(
    private val key: String,
    private val of: Long,
    private val amount: Long?,
    private val progress: Float,
    private val maxProgress: Float,
    private val isFirstColumn: Boolean,
    private val isDate: Boolean,
    private val isDemo: Boolean = false,
    private val onInfoClickListener: () -> Unit = {}
) : AdapterItem {

    // Splits seconds into whole hours and leftover minutes and drops any remaining seconds. For
    // example, 5400 s gives 1 h and 90 - 60 = 30 min, which uses the hours-and-minutes format.
    // 7200 s leaves 0 minutes, which uses the hours-only format.
    private fun formatDuration(seconds: Long, context: Context): String =
        TimeUnit.SECONDS.toHours(seconds).let { hours ->
            (TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours)).toInt().let { minutes ->
                if (minutes != 0) {
                    context.getString(R.string.ldrp_time_format, hours.toInt(), minutes)
                } else {
                    context.getString(R.string.ldrp_time_format_no_minutes, hours.toInt())
                }
            }
        }

    // The two rest-start keys show amount, not max, as a clock time in the zone, and a null amount
    // gives an empty string. Duration keys format max as hours and minutes, and count keys show
    // max as an integer. Any other key gives an empty string, which bind hides.
    private fun formatRemaining(type: String, max: Long, amount: Long?, context: Context, timeZone: String): String {
        return when (type) {
            // countdowns of type MS
            "weeklyRestStartTime",
            "dailyRestStartTime" -> amount?.let {
                // The amount is treated as seconds and converted to milliseconds for the
                // formatter.
                TimeFormatter.formatTimeInZone(
                    TimeUnit.SECONDS.toMillis(amount),
                    timeZone
                )
            }.orEmpty()

            // countdowns of type time duration
            "remainingDailyDrivingTime",
            "remainingDrivingTimeWithoutBreak",
            "remainingDrivingTimeThisWeek",
            "remainingDrivingTimeNextWeek" -> context.getString(
                R.string.Home_RemainingPlaceholder_Duration,
                formatDuration(max, context)
            )

            // countdowns of simple values
            "remainingDailyRestPeriodReductions",
            "remainingExtensionsOfDrivingTimeTo10h" -> context.getString(
                R.string.Home_RemainingPlaceholder_Simple,
                max.toInt()
            )

            else -> ""
        }
    }

    // A null actual gives an empty string for every key. Rest-start keys show date and time,
    // duration keys show hours and minutes, and count keys show the plain number.
    private fun formatActual(type: String, actual: Long?, context: Context, timeZone: String): String {
        return actual?.let {
            // This return exits formatActual from inside the inline let, so the orEmpty below only
            // applies when actual is null.
            return when (type) {
                // countdowns of type MS
                "weeklyRestStartTime",
                "dailyRestStartTime" -> TimeFormatter.formatDateTimeInZone(
                    TimeUnit.SECONDS.toMillis(it),
                    timeZone
                )

                // countdowns of type time duration
                "remainingDailyDrivingTime",
                "remainingDrivingTimeWithoutBreak",
                "remainingDrivingTimeThisWeek",
                "remainingDrivingTimeNextWeek" -> formatDuration(it, context)

                // countdowns of simple values
                "remainingDailyRestPeriodReductions",
                "remainingExtensionsOfDrivingTimeTo10h" -> it.toString()

                else -> ""
            }
        }.orEmpty()
    }

    // An unknown key makes the when yield null, which falls through to the literal dash.
    private fun getTitle(type: String, context: Context): String =
        when (type) {
            // countdowns of type MS
            "weeklyRestStartTime" -> R.string.EndOfWeeklyRestPeriod
            "dailyRestStartTime" -> R.string.EndOfDailyRest

            // countdowns of type time duration
            "remainingDailyDrivingTime" -> R.string.DrivingTimeMaxAvailableTimeUntilBreak
            "remainingDrivingTimeWithoutBreak" -> R.string.DrivingTimeMaxAvailableTimeWithoutBreak
            "remainingDrivingTimeThisWeek" -> R.string.DrivingTimeInCurrentWeek
            "remainingDrivingTimeNextWeek" -> R.string.DrivingTimeInNextWeek

            // countdowns of simple values
            "remainingDailyRestPeriodReductions" -> R.string.MaxNumberOfnextReducedDailyRestPeriods
            "remainingExtensionsOfDrivingTimeTo10h" -> R.string.NumberOfExtensionsOfDrivingTimeTo10h

            else -> null
        }?.let {
            context.getString(it)
        } ?: "-"

    // Shrinks every letter so that the digits stand out
    private fun withSmallLetters(formatable: CharSequence): SpannableString {
        val string = SpannableString(formatable)
        for (index in 0 until formatable.length) {
            if (Character.isLetter(string[index])) {
                // Each letter gets its own 40% span, while digits, spaces and punctuation keep
                // full size. For example, in "1h 30m" only h and m shrink.
                string.setSpan(RelativeSizeSpan(0.4f), index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return string
    }

    override fun getLayoutId(): Int = R.layout.progress

    override fun bind(rootView: View) {
        with(ProgressBinding.bind(rootView)) {
            val context: Context = rootView.context
            // The zone is read on every bind, with an empty default, and passed to both
            // formatters.
            val timeZone: String = App.instance.userPreferencesComponent.userPreferences().getString("time_zone", "")
            title.text = getTitle(key, context)
            value.text = withSmallLetters(if (isDemo) "-" else formatActual(key, amount, context, timeZone))
            remaining.text = if (isDemo) "-" else formatRemaining(key, of, amount, context, timeZone)
            // Checked after the text is set, so an empty remaining string, as for unknown keys or
            // a null rest-start amount, hides the row.
            remaining.visibility = if (remaining.text.isEmpty()) View.GONE else View.VISIBLE
            // Date tiles ignore progress and maxProgress and always show a full blue bar.
            if (isDate) {
                progressBar.progress = 1.0f
                progressBar.max = 1.0f
                progressBar.setProgressColor(ContextCompat.getColor(rootView.context, R.color.blue))
            } else {
                progressBar.progress = progress
                progressBar.max = maxProgress
                // Reaching the maximum exactly counts as full. For example, progress 9 with max 9
                // uses the space colour.
                progressBar.setProgressColor(
                    if (progress >= maxProgress)
                        ContextCompat.getColor(rootView.context, R.color.space)
                    else
                        ContextCompat.getColor(rootView.context, R.color.darkText)
                )
            }

            // The outer edge gets 16 dp and the edge between the two columns gets 8 dp, with no
            // bottom margin. New params replace any the parent had set.
            val topMargin = 16.dpToPx
            val otherMargin = 8.dpToPx
            if (isFirstColumn) {
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(topMargin, topMargin, otherMargin, 0)
                rootView.layoutParams = params
            } else {
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(otherMargin, topMargin, topMargin, 0)
                rootView.layoutParams = params
            }
            // Re-set on each bind. The constructor default lambda does nothing.
            infoButton.setOnClickListener { onInfoClickListener() }
        }
    }

    override fun unbind() {}
}
