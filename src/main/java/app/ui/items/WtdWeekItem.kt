/*
 * Summarises one week of working time: a week-number title, a date range, the total and average as
 * hours and minutes, and a bar measured against a 48-hour threshold on a 60-hour scale. A tap
 * emits the item itself into the click subject, and unbind clears that subscription.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.WtdWeekBinding
import app.time.formatDateRange
import app.time.formatTwoNumbers
import app.time.weekNumber
import com.cyvavan.app.R
import com.cyvavan.app.models.wtd.WTDWeek
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class WtdWeekItem(
    val wtdWeek: WTDWeek,
    private val click: PublishSubject<WtdWeekItem>,
) : AdapterItem {

    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.wtd_week
    }

    override fun bind(rootView: View) {
        val binding = WtdWeekBinding.bind(rootView)

        extensions.addTo(
            binding.container.clicks()
                .subscribe { click.onNext(this) },
            disposables
        )

        binding.weekTitle.text = rootView.context.getString(R.string.weekNum)
            .format(wtdWeek.from.weekNumber())

        binding.dateRange.text = wtdWeek.from.formatDateRange(
            wtdWeek.to
        )

        // workingTime is in seconds. For example, 9,000 s gives 2 hours and 150 total minutes.
        // Subtracting 120 leaves 30, which shows as 2 h 30 min.
        val workingTimeHours = TimeUnit.SECONDS.toHours(wtdWeek.workingTime)
        var workingTimeMinutes = TimeUnit.SECONDS.toMinutes(wtdWeek.workingTime)

        //this prevents the minutes to also include the real amount of hours
        workingTimeMinutes -= workingTimeHours * 60

        binding.workingTime.text =
            rootView.context.formatTwoNumbers(R.string.x_hours_x_minutes, workingTimeHours.toInt(), workingTimeMinutes.toInt())

        val averageWorkingTimeHours = TimeUnit.SECONDS.toHours(wtdWeek.averageWorkingTime)
        // The average gets the same split in one step: 5,400 s gives 1 hour and 90 − 60 = 30
        // minutes.
        val averageWorkingTimeMinutes = TimeUnit.SECONDS.toMinutes(wtdWeek.averageWorkingTime) - (averageWorkingTimeHours * 60)
        binding.averageWorkingTime.text =
            rootView.context.formatTwoNumbers(R.string.x_hours_x_minutes, averageWorkingTimeHours.toInt(), averageWorkingTimeMinutes.toInt())

        val progressBar = binding.progressBar

        // set progress based on amount of working time
        if (workingTimeHours > 48) {
            progressBar.progress = 48f
            progressBar.secondaryProgress = workingTimeHours.toFloat()
            progressBar.secondaryProgressColor = ContextCompat.getColor(rootView.context, R.color.color_violation)
        } else {
            progressBar.progress = workingTimeHours.toFloat()
            progressBar.secondaryProgress = 48f
            progressBar.secondaryProgressColor = ContextCompat.getColor(rootView.context, R.color.color_chart5)
        }

        // set progress bar properties
        progressBar.max = 60f

        // set progress bar labels
        binding.labelMax.text = rootView.context.getString(R.string.x_hours).format(60)
        // The three labels mirror the bar's fixed scale: 0, the 48-hour threshold and the 60-hour
        // maximum set above.
        binding.labelMin.text = rootView.context.getString(R.string.x_hours).format(0)
        binding.labelThreshold.text = rootView.context.getString(R.string.x_hours).format(48)
    }

    override fun unbind() {
        disposables.clear()
    }
}
