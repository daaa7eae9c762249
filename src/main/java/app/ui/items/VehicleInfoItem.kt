/*
 * Shows a vehicle's registration and VIN plus two day countdowns, each with a progress bar.
 * Calibration counts down to its expiry date against a 720-day window. Download counts down to a
 * due day 90 days after the last download. Both dates arrive as strings, are parsed by
 * TimeFormatter and are turned into day numbers by DayCounter. Every difference is taken from
 * baseDay. A missing date shows the None text and a full overdue-coloured bar.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.RoundProgressStatsBinding
import app.time.DayCounter
import app.time.TimeFormatter
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.cyvavan.app.R
import java.util.Date

class VehicleInfoItem(private val regNumber: String, private val vinNumber: String, private val calibration: String?, private val download: String?) : AdapterItem {
    companion object {
        private const val TOTAL_DAYS_CALIBRATION: Int = 720
        private const val TOTAL_DAYS_DOWNLOAD: Int = 90
    }

    /**
     * Fixed when the item is constructed, not when it is bound, so all countdowns count from the
     * creation day.
     */
    private val baseDay: Long = DayCounter.dayNumber(Date())

    private fun getCalibrationText(context: Context, calibrationExpires: String?): String =
        if (calibrationExpires == null) context.getString(R.string.None) else {
            val parseDate: Date = TimeFormatter.parseDate(calibrationExpires)
            // Positive means days left, while zero or negative uses the overdue wording. For
            // example, expiry on day 1010 with baseDay 1000 gives 10 days left, and expiry on
            // baseDay itself reads as overdue.
            val days = DayCounter.dayNumber(parseDate) - baseDay
            TimeFormatter.formatTime(parseDate.time)
                .let { date ->
                    if (days > 0) {
                        "$date (${context.getString(R.string.DaysLeftPlaceholder, days)})"
                    } else {
                        "$date (${context.getString(R.string.DaysOverduePlaceholder, DayCounter.absDays(days.toInt()))})"
                    }
                }
        }

    private fun updateCalibrationBar(context: Context, calibrationExpires: String?, pb: RoundCornerProgressBar) {
        if (calibrationExpires == null) {
            pb.max = 1f
            pb.progress = 1f
            pb.setProgressColor(ContextCompat.getColor(context, R.color.overdue))
            pb.invalidate()
        } else {
            DayCounter.dayNumber(TimeFormatter.parseDate(calibrationExpires)).let { due ->
                (due - baseDay).let {
                    pb.max = TOTAL_DAYS_CALIBRATION.toFloat()
                    // The bar fills as expiry nears. For example, 10 days left gives 720 - 10 =
                    // 710 of 720, and any date on or before baseDay gives a full bar.
                    pb.setProgress(if (it > 0) (TOTAL_DAYS_CALIBRATION - it.toInt()).toFloat() else TOTAL_DAYS_CALIBRATION.toFloat())
                }
            }
            // Only a bar at its maximum turns the overdue colour, and anything lower is blue.
            if (pb.max <= pb.progress) {
                pb.setProgressColor(ContextCompat.getColor(context, R.color.overdue))
                pb.invalidate()
            } else {
                pb.setProgressColor(ContextCompat.getColor(context, R.color.blue))
            }
        }
    }

    private fun getDownloadText(context: Context, lastDownload: String?): String =
        if (lastDownload == null) context.getString(R.string.None) else {
            val parseDate: Date = TimeFormatter.parseDate(lastDownload)
            // The due day is 90 days after the download. For example, a download on day 970 with
            // baseDay 1000 gives 970 + 90 - 1000 = 60 days left.
            val days = DayCounter.dayNumber(parseDate) + TOTAL_DAYS_DOWNLOAD - baseDay
            TimeFormatter.formatTime(parseDate.time)
                .let { date ->
                    if (days > 0) {
                        "$date (${context.getString(R.string.DownloadDaysLeftPlaceholder, days)})"
                    } else {
                        "$date (${context.getString(R.string.DownloadDaysOverduePlaceholder, DayCounter.absDays(days.toInt()))})"
                    }
                }
        }

    private fun updateDownloadBar(context: Context, lastDownload: String?, pb: RoundCornerProgressBar) {
        if (lastDownload == null) {
            pb.max = 1f
            pb.progress = 1f
            pb.setProgressColor(ContextCompat.getColor(context, R.color.overdue))
            pb.invalidate()
        } else {
            DayCounter.dayNumber(TimeFormatter.parseDate(lastDownload)).let { due ->
                (due + TOTAL_DAYS_DOWNLOAD - baseDay).let {
                    pb.max = TOTAL_DAYS_DOWNLOAD.toFloat()
                    // Fills like the calibration bar over 90 days. For example, 60 days left gives
                    // 90 - 60 = 30 of 90, and a due day on or before baseDay gives a full bar.
                    pb.setProgress(if (it > 0) (TOTAL_DAYS_DOWNLOAD - it.toInt()).toFloat() else TOTAL_DAYS_DOWNLOAD.toFloat())
                }
            }
            // Only a full bar changes colour to overdue; any other bar is blue.
            if (pb.max <= pb.progress) {
                pb.setProgressColor(ContextCompat.getColor(context, R.color.overdue))
                pb.invalidate()
            } else {
                pb.setProgressColor(ContextCompat.getColor(context, R.color.blue))
            }
        }
    }

    override fun bind(rootView: View) {
        val binding: RoundProgressStatsBinding = RoundProgressStatsBinding.bind(rootView)
        val context: Context = rootView.context
        binding.fifthLabel.setText(regNumber)
        binding.seventhLabel.setText(vinNumber)
        // Text and bar for each date are computed separately, each parsing the date string again.
        binding.firstLabel.setText(getCalibrationText(context, calibration))
        updateCalibrationBar(context, calibration, binding.pbCalibration)
        binding.thirdLabel.setText(getDownloadText(context, download))
        updateDownloadBar(context, download, binding.pbDownload)
    }

    override fun getLayoutId(): Int = R.layout.round_progress_stats

    override fun unbind() {}
}
