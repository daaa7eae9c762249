/*
 * Lets the user pick a start and an end date and hands them back to the caller as an activity
 * result. In onStart, the view model's range stream delivers an Intent whose second-based extras
 * are turned into milliseconds, shown as UTC text and stored in the view model's two calendars
 * pinned to noon. The date pickers update those calendars, the labels and the activity's own
 * intent extras through the two callback classes. A confirm click checks the order of the dates
 * before finishing with RESULT_OK, while the other two buttons go through eventRelay to finish
 * with RESULT_CANCELED.
 */
package com.cyvavan.app.ui.filter.range

import com.google.android.material.datepicker.DateValidatorPointBackward
import viewmodel.RangeViewModel
import viewmodel.RangeViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.DetailsBinding
import app.time.DayCounter
import app.time.TimeFormatter
import app.time.ViewModelFactories
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class RangeActivity : BaseActivity<DetailsBinding>() {

    private lateinit var viewModelFactory: RangeViewModelFactory
    private lateinit var viewModel: RangeViewModel

    private val disposables = CompositeDisposable()
    // Any value emitted here closes the screen without a result.
    private val eventRelay: PublishSubject<Any> = PublishSubject.create()
    private val timeZoneId = App.instance.userPreferencesComponent.userPreferences()
        .getString("time_zone", "")

    override fun getViewBinding() = DetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = ViewModelFactories.rangeViewModelFactory()
        // ViewModelProvider keeps the same view model across configuration changes, so the picked
        // calendars survive recreation. onStart reads viewModel, so this must run first.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RangeViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The labels are formatted from the raw instant before the time is pinned to noon, so they
        // show the value exactly as it was received.
        viewModel
            .rangeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtrasToRangeMapper)
            .subscribe { (start, end) ->
                viewModel.startCalendar.timeInMillis = start
                viewModel.endCalendar.timeInMillis = end
                binding.noteText.text = TimeFormatter.format(viewModel.startCalendar.timeInMillis, "UTC")
                binding.timeText.text = TimeFormatter.format(viewModel.endCalendar.timeInMillis, "UTC")
                // Pinning both calendars to noon in their own time zone makes two picks of the
                // same day equal. That lets onConfirmClicked accept a one-day range, because it
                // only rejects start greater than end.
                viewModel.startCalendar.set(Calendar.HOUR_OF_DAY, 12)
                viewModel.startCalendar.set(Calendar.MINUTE, 0)
                viewModel.startCalendar.set(Calendar.SECOND, 0)
                viewModel.startCalendar.set(Calendar.MILLISECOND, 0)
                viewModel.endCalendar.set(Calendar.HOUR_OF_DAY, 12)
                viewModel.endCalendar.set(Calendar.MINUTE, 0)
                viewModel.endCalendar.set(Calendar.SECOND, 0)
                viewModel.endCalendar.set(Calendar.MILLISECOND, 0)
            }
            .addTo(disposables)
        eventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCancelClicked(this, it) }
            .addTo(disposables)
        binding.dateText.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onConfirmClicked(this, it) }
            .addTo(disposables)
        binding.subtitleText.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { emitClearClicked(this, it) }
            .addTo(disposables)
        binding.containerLayout.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { emitApplyClicked(this, it) }
            .addTo(disposables)
        binding.noteText.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showStartDatePicker(this, it) }
            .addTo(disposables)
        binding.timeText.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showEndDatePicker(this, it) }
            .addTo(disposables)
        // Runs after every subscription is in place, so the range stream is already observed when
        // the view model receives the intent.
        viewModel.initialize(intent)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscriptions but leaves the composite usable, so the next onStart
        // can add new ones. dispose() would make later additions be disposed at once.
        disposables.clear()
    }

    /**
     * Positive-button listener for the start picker. It receives the selection in UTC
     * milliseconds, formats it in UTC and then pins the stored calendar to noon.
     */
    private class StartDatePickedCallback(private val activity: RangeActivity) : (Long) -> Unit {

        override fun invoke(mills: Long) {
            activity.apply {
                viewModel.startCalendar.time = Date(mills)
                binding.noteText.text = TimeFormatter.format(viewModel.startCalendar.time.time, "UTC")
                viewModel.startCalendar.set(Calendar.HOUR_OF_DAY, 12)
                viewModel.startCalendar.set(Calendar.MINUTE, 0)
                viewModel.startCalendar.set(Calendar.SECOND, 0)
                viewModel.startCalendar.set(Calendar.MILLISECOND, 0)
                // Stored in seconds, the unit ExtrasToRangeMapper multiplies back by 1000. For
                // example, 1700000000000 ms becomes 1700000000.
                intent.putExtra("start_date", viewModel.startCalendar.timeInMillis / 1000)
                // Restores the neutral gray hint on statusText after a new start date is picked.
                binding.statusText.text = getString(R.string.date_range_hint)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.gray))

            }
        }

    }

    /**
     * Mirrors StartDatePickedCallback for the end date, writing end_date and resetting amountText.
     * onConfirmClicked may have turned amountText red.
     */
    private class EndDatePickedCallback(private val activity: RangeActivity) : (Long) -> Unit {

        override fun invoke(mills: Long) {
            activity.apply {
                viewModel.endCalendar.time = Date(mills)
                binding.timeText.text = TimeFormatter.format(viewModel.endCalendar.time.time,"UTC")
                viewModel.endCalendar.set(Calendar.HOUR_OF_DAY, 12)
                viewModel.endCalendar.set(Calendar.MINUTE, 0)
                viewModel.endCalendar.set(Calendar.SECOND, 0)
                viewModel.endCalendar.set(Calendar.MILLISECOND, 0)
                intent.putExtra("end_date", viewModel.endCalendar.timeInMillis / 1000)
                binding.amountText.text = getString(R.string.date_range_hint)
                binding.amountText.setTextColor(ContextCompat.getColor(this, R.color.gray))
            }
        }

    }

    // The extras hold seconds; the range is returned in milliseconds.
    private object ExtrasToRangeMapper : (Intent) -> Pair<Long, Long> {

        override fun invoke(intent: Intent) = intent.run {
            // A missing extra defaults to 0, which becomes 0 ms, the epoch.
            val startTimeInMills = getLongExtra("start_date", 0L) * 1000L
            val endTimeInMills = getLongExtra("end_date", 0L) * 1000L
            startTimeInMills to endTimeInMills
        }

    }

    companion object {

        /**
         * The ignored parameter is the relay item, and the click handlers pass their click value
         * the same way. Only the activity is used.
         */
        private fun onCancelClicked(activity: RangeActivity, ignore: Any) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }

        private fun onConfirmClicked(activity: RangeActivity, ignore: Any) {
            activity.apply {
                val startMills = viewModel.startCalendar.timeInMillis
                val endMills = viewModel.endCalendar.timeInMillis
                // Compares the noon-pinned values. For example, a start at noon on the 10th and an
                // end at noon on the 9th fails this check: the red error is shown and the screen
                // stays open. Any start on or before the end day passes.
                if (startMills > endMills) {
                    binding.amountText.text = getString(R.string.end_date_cannot_be_small)
                    binding.amountText.setTextColor(ContextCompat.getColor(this, R.color.red))
                } else {
                    // A fresh Intent carries the result, so the caller gets only these two extras
                    // and not the activity's own launch intent.
                    val intent = Intent().apply {
                        putExtra("start_date", DayCounter.toSeconds(viewModel.startCalendar.timeInMillis))
                        putExtra("end_date", DayCounter.toSeconds(viewModel.endCalendar.timeInMillis))
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        /**
         * subtitleText clicks land here and containerLayout clicks land in emitApplyClicked. Both
         * push onto eventRelay, whose subscriber calls onCancelClicked.
         */
        private fun emitClearClicked(activity: RangeActivity, ignore: Any) {
            activity.eventRelay.onNext(Any())
        }

        private fun emitApplyClicked(activity: RangeActivity, ignore: Any) {
            activity.eventRelay.onNext(Any())
        }

        private fun showStartDatePicker(activity: RangeActivity, ignore: Any) {

            // The current instant, taken once, is both the validator point and the last shown
            // month. Days after today cannot be picked.
            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.before(utc.timeInMillis))
                .setEnd(utc.timeInMillis)
                .build()
            val builder = MaterialDatePicker.Builder.datePicker()
            // The picker opens on the stored start calendar, so it shows the previous pick or the
            // value from the extras.
            val datePicker = builder
                .setSelection(activity.viewModel.startCalendar.timeInMillis)
                .setCalendarConstraints(constraints)
                .build()
            datePicker.addOnPositiveButtonClickListener(StartDatePickedCallback(activity))
            // Shown with a null tag, so each click adds a new picker fragment.
            datePicker.show(activity.supportFragmentManager, null)
        }

        private fun showEndDatePicker(activity: RangeActivity, ignore: Any) {

            // The same limit as the start picker: nothing after today can be chosen as the end.
            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.before(utc.timeInMillis))
                .setEnd(utc.timeInMillis)
                .build()
            val builder = MaterialDatePicker.Builder.datePicker()
            val datePicker = builder
                .setSelection(activity.viewModel.endCalendar.timeInMillis)
                .setCalendarConstraints(constraints)
                .build()
            datePicker.addOnPositiveButtonClickListener(EndDatePickedCallback(activity))
            datePicker.show(activity.supportFragmentManager, null)
        }

    }

}
