/*
 * Binds a driver's name, an optional rating, four violation counters and a rating change
 * indicator, and emits the item on the click subject when the row is tapped. Counters change only
 * for entries in data whose key is one of four known names. There is no pass that first sets every
 * counter to zero, so a counter with no matching entry is left as it was by bind. Click
 * subscriptions stay in disposables until onRecycle clears them.
 */
package app.ui.items

import adapter.AdapterItem
import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.DueObjects
import app.databinding.DriverRatingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import extensions.addTo
import io.reactivex.subjects.PublishSubject

class DriverRatingItem(private val name: String, val driverId: Long, private val rating: Int, private val diff: Int, private val data: List<DueObjects>, private val isProfile: Boolean, private val click: PublishSubject<DriverRatingItem>) : AdapterItem {

    override val layoutRes get() = R.layout.driver_rating

    private val disposables = CompositeDisposable()

    /**
     * Suppresses the lint warning for text built from numbers and string templates, as diffText
     * and ratingText are here.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(rootView: View) {
        val ui = DriverRatingBinding.bind(rootView)

        with(ui) {
            nameText.text = name

            RxView.clicks(clickView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onClickEvent)
                    .addTo(disposables)

            // In profile mode bind does not touch ratingText at all.
            if(!isProfile) {
                ratingText.text = rating.toString()
            }

            val textColorOff = ContextCompat.getColor(rootView.context, R.color.text_subtitle)
            val textColorOn = ContextCompat.getColor(rootView.context, R.color.active)
            val backOff = ContextCompat.getDrawable(rootView.context, R.drawable.violation_off)

            // Entries are applied in list order, so a duplicate key ends with its last value. For
            // [serious=0, serious=2], serious shows 2 with the active serious background.
            for (violation in data) {

                when (violation?.key) {
                    "serious" -> {
                        seriousText.text = violation.value.toString()

                        // Only a zero count gets the subtitle color and the shared off background;
                        // any other value gets the active color and the background for that
                        // severity.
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

            // The sign of diff picks the icon and the prefix. 3 shows "+3" with ic_up, 0 shows "0"
            // with ic_flat, and -2 shows "-2" with ic_down. The minus sign comes from the number
            // itself, so only positive values get an explicit prefix.
            if(diff > 0) {
                diffText.text = "+$diff"
                diffIcon.setImageResource(R.drawable.ic_up)
            } else if(diff == 0) {
                diffText.text = "$diff"
                diffIcon.setImageResource(R.drawable.ic_flat)
            } else {
                diffText.text = "$diff"
                diffIcon.setImageResource(R.drawable.ic_down)
            }


        }
    }

    /**
     * The click value is ignored; subscribers receive this item and can read driverId from it.
     */
    private fun onClickEvent(src: Any) {
        click.onNext(this)
    }

    /**
     * Drops the click subscriptions made in bind so the reused view stops emitting this item,
     * while the container stays usable.
     */
    override fun onRecycle() {
        disposables.clear()
    }


}
