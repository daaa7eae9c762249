/*
 * Binds one driver's name, four violation counters and the last upload time into a row, and emits
 * the item on the shared click subject when the row is tapped. A counter with a nonzero count gets
 * the active text color and a background for its severity. A zero count gets the subtitle color
 * and the shared off background. Click subscriptions made in bind stay live in disposables until
 * onRecycle clears them, so each bind should be followed by onRecycle before the view is reused.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.DriverLastUpload
import com.cyvavan.app.models.dashboard.business.DueObjects
import app.databinding.DriverUploadBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import extensions.addTo
import app.time.TimeFormatter
import io.reactivex.subjects.PublishSubject

class DriverLastUploadItem(val driverLastUpload: DriverLastUpload, private val click: PublishSubject<DriverLastUploadItem>) : AdapterItem {

    override val layoutRes get() = R.layout.driver_upload

    /**
     * Holds the click subscriptions that bind creates. onRecycle calls clear rather than dispose,
     * so the container still accepts subscriptions when the item is bound again.
     */
    private val disposables = CompositeDisposable()

    override fun bind(rootView: View) {
        val ui = DriverUploadBinding.bind(rootView)

        with(ui) {
            nameText.text = driverLastUpload.name

            // Each bind adds a new click subscription to disposables, cleared when the row is
            // recycled, and every tap calls click.onClick with this item.
            RxView.clicks(clickView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onClickEvent)
                    .addTo(disposables)

            // The colors and the off drawable are looked up once per bind and shared by all four
            // counters.
            val textColorOff = ContextCompat.getColor(rootView.context, R.color.text_subtitle)
            val textColorOn = ContextCompat.getColor(rootView.context, R.color.active)
            val backOff = ContextCompat.getDrawable(rootView.context, R.drawable.violation_off)

            // When counts are present, only the four keys below update a counter. Other keys are
            // ignored, and a key that is absent shows 0, as its zero count comes first.
            if(driverLastUpload.violations.isNotEmpty()) {
                for (violation in listOf("serious", "minor", "verySerious", "mostSerious").map { DueObjects(it, 0) } + driverLastUpload.violations) {

                    // The server entries follow the zero defaults, so a later entry overwrites the
                    // zero, and a duplicate key ends with its last value. For violations
                    // [minor=3], minor shows 3 with the active minor background. serious,
                    // verySerious and mostSerious stay at 0 in the off style.
                    when (violation.key) {
                        "serious" -> {
                            seriousText.text = violation?.value.toString()

                            // Only an exact zero uses the off style; any other value, including a
                            // negative one, uses the active color and the severity background.
                            if (violation?.value == 0) {
                                seriousText.setTextColor(textColorOff)
                                seriousText.background = backOff
                            } else {
                                seriousText.setTextColor(textColorOn)
                                seriousText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_serious)
                            }
                        }
                        "minor" -> {
                            minorText.text = violation.value.toString()

                            if (violation?.value == 0) {
                                minorText.setTextColor(textColorOff)
                                minorText.background = backOff
                            } else {
                                minorText.setTextColor(textColorOn)
                                minorText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_minor)
                            }
                        }
                        "verySerious" -> {
                            verySeriousText.text = violation.value.toString()

                            if (violation?.value == 0) {
                                verySeriousText.setTextColor(textColorOff)
                                verySeriousText.background = backOff
                            } else {
                                verySeriousText.setTextColor(textColorOn)
                                verySeriousText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_veryserious)
                            }
                        }
                        "mostSerious" -> {
                            mostSeriousText.text = violation.value.toString()

                            if (violation?.value == 0) {
                                mostSeriousText.setTextColor(textColorOff)
                                mostSeriousText.background = backOff
                            } else {
                                mostSeriousText.setTextColor(textColorOn)
                                mostSeriousText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_most_serious)
                            }
                        }
                    }
                }
            }
            else {
                // With no violation data at all, every counter is set explicitly to 0 in the off
                // style, so a reused view does not keep another driver's counts.
                minorText.setTextColor(textColorOff)
                minorText.background = backOff
                minorText.text = "0"

                seriousText.setTextColor(textColorOff)
                seriousText.background = backOff
                seriousText.text = "0"

                verySeriousText.setTextColor(textColorOff)
                verySeriousText.background = backOff
                verySeriousText.text = "0"

                mostSeriousText.setTextColor(textColorOff)
                mostSeriousText.background = backOff
                mostSeriousText.text = "0"
            }

            // lastUpload is multiplied by 1000 before formatting, so it is taken as seconds and
            // passed on as milliseconds; 1,700,000,000 becomes 1,700,000,000,000.
            lastUploadText.text = TimeFormatter.format(driverLastUpload.lastUpload * 1000)
        }
    }

    /**
     * src is the click event value from RxView and is ignored; subscribers receive this item and
     * can read driverLastUpload from it.
     */
    private fun onClickEvent(src: Any) {
        click.onNext(this)
    }

    /**
     * Clearing the subscriptions stops the reused view from emitting this item, while the
     * container stays usable for the next bind.
     */
    override fun onRecycle() {
        disposables.clear()
    }


}
