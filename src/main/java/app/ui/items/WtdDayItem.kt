/*
 * Shows one working-time day: its date, its working time in hours and minutes, and an icon and
 * label for its type. A hint is visible on every day that is not a working day. Clicks on the row
 * are observed through RxBinding on the main thread and forwarded to the given observer, but only
 * for non-working days. The click subscription is held in disposables, which unbind clears, so
 * bind and unbind are expected to alternate.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.view.View
import app.databinding.WtdDayBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.models.wtd.WTDDay
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import extensions.ActionBarUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class WtdDayItem(private val wtdDay: WTDDay, private val click: Observer<WtdDayItem>) : AdapterItem {
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun bind(rootView: View) {
        val binding: WtdDayBinding = WtdDayBinding.bind(rootView)
        val context: Context = rootView.context
        // Each bind adds a new subscription. clear in unbind disposes them all and leaves the
        // container usable for the next bind.
        ActionBarUtils.addTo(binding.clickTarget.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe { this.onDayClicked(it) }, disposables)
        binding.workingDayHint.setVisibility(if (wtdDay.dayTypeId.contentEquals("workingDay")) View.GONE else View.VISIBLE)
        binding.dateText.setText(
            TimeFormatter.formatTime(
                TimeFormatter.parseDate(wtdDay.localDayId).time
            )
        )
        // workingTime is in seconds. For example, 30600 s gives 8 hours and 510 - 480 = 30
        // minutes.
        val hours = TimeUnit.SECONDS.toHours(wtdDay.workingTime)
        binding.durationText.setText(
            context.getString(
                R.string.WTD_WorkingTimePlaceholder,
                hours,
                TimeUnit.SECONDS.toMinutes(wtdDay.workingTime) - TimeUnit.HOURS.toMinutes(hours)
            )
        )

        val icon: Int
        val label: String

        // Any day type other than the three listed gets the driving icon and the holiday label.
        when (wtdDay.dayTypeId) {
            "workingDay" -> {
                icon = R.drawable.ic_activity
                label = context.getString(R.string.WTD_Activity)
            }
            "idleDay" -> {
                icon = R.drawable.ic_available
                label = context.getString(R.string.Available)
            }
            "sickDay" -> {
                icon = R.drawable.ic_resting_week
                label = context.getString(R.string.WTD_SickPay)
            }
            else -> {
                icon = R.drawable.ic_driving
                label = context.getString(R.string.Holiday)
            }
        }
        binding.dayTypeText.setText(label)
        binding.dayIcon.setImageResource(icon)
    }

    override fun getLayoutId(): Int {
        return R.layout.wtd_day
    }

    private fun onDayClicked(event: Any?) {
        // Working-day clicks are dropped. The item itself is sent, so the receiver can read the
        // day through getWtdDay.
        if (!wtdDay.dayTypeId.contentEquals("workingDay")) {
            this.click.onNext(this)
        }
    }

    override fun unbind() {
        this.disposables.clear()
    }

    fun getWtdDay(): WTDDay {
        return this.wtdDay
    }
}
