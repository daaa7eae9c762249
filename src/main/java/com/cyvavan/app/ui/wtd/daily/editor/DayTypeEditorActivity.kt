package com.cyvavan.app.ui.wtd.daily.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.base.BaseActivity
import com.cyvavan.app.models.wtd.WTDDay
import databinding.ActivityDayTypeEditorBinding
import app.time.ViewModelFactories
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import user.prefs.UserPreferences
import utils.addDisposable
import utils.createResultIntent
import ui.showToast
import viewmodel.DayTypeEditorViewModel
import viewmodel.ViewModelFactory

/**
 * Screen for choosing a day's type (idle day, sick day or holiday), sending the choice to the
 * server and returning it to the caller; all wiring is done with Rx subscriptions built in
 * onStart.
 */
class DayTypeEditorActivity : BaseActivity<ActivityDayTypeEditorBinding>() {
    override fun getViewBinding(): ActivityDayTypeEditorBinding =
        ActivityDayTypeEditorBinding.inflate(layoutInflater)

    /**
     * Obtained in onCreate, so it exists before onStart subscribes to its streams.
     */
    private lateinit var viewModel: DayTypeEditorViewModel
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Collects every subscription made in onStart and saveDayType so onStop can drop them
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Close and cancel taps both feed this subject, so dismissal is handled in one place.
     */
    private val dismissSubject = PublishSubject.create<Any>()
    /**
     * true hides the content and shows the progress bar; false does the reverse.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()
    private lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for the API key that saveDayType sends with the update.
        userPreferences = App.instance.userPreferencesComponent.userPreferences()
        viewModelFactory = ViewModelFactories.dayTypeEditorViewModelFactory()
        viewModel = ViewModelProvider(this, viewModelFactory).get(DayTypeEditorViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Zero for both animation resources suppresses the window transition when the activity is
        // paused or finished.
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are created here and cleared in onStop, so they are rebuilt on every
        // start.
        loadingSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { loading ->
                if (loading) {
                    binding.content.visibility = View.GONE
                    binding.loading.progressBar.visibility = View.VISIBLE
                } else {
                    binding.content.visibility = View.VISIBLE
                    binding.loading.progressBar.visibility = View.GONE
                }
            }.also { it.addDisposable(disposables) }

        // Restored state is pushed back into the view model; the cast throws if the first element
        // is not a WTDDay.
        viewModel.restoredState().observeOn(AndroidSchedulers.mainThread())
            .subscribe { triple ->
                viewModel.setDay(triple.first as WTDDay)
                viewModel.setPosition(triple.second)
                viewModel.setDriverId(triple.third)
            }.also { it.addDisposable(disposables) }

        // Selects the radio button matching the current day's type; an unrecognised type id falls
        // back to the idle day button.
        viewModel.currentDay().observeOn(AndroidSchedulers.mainThread())
            .map { day -> day.dayTypeId }
            .map { selectedDayTypeId ->
                when (selectedDayTypeId) {
                    "idleDay" -> {
                        binding.idleDay
                    }
                    "sickDay" -> {
                        binding.sickDay
                    }
                    "holiday" -> {
                        binding.holiday
                    }
                    else -> {
                        binding.idleDay
                    }
                }
            }
            .subscribe {
                it.isChecked = true
            }.also {
                it.addDisposable(disposables)
            }

        binding.close.clicks().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissSubject.onNext(Any())
            }.also { it.addDisposable(disposables) }

        binding.cancel.clicks().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissSubject.onNext(Any())
            }.also {
                it.addDisposable(disposables)
            }


        // Dismissal reports RESULT_CANCELED with no data, so nothing chosen on screen reaches the
        // caller.
        dismissSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setResult(RESULT_CANCELED)
                finish()
            }.also { it.addDisposable(disposables) }

        // skipInitialValue ignores the group's state at subscription time, so only actual changes
        // build a new day.
        binding.dayTypeGroup.checkedChanges().skipInitialValue()
            .map { checkId ->
                when (checkId) {
                    R.id.idleDay -> {
                        "idleDay"
                    }
                    R.id.holiday -> {
                        "holiday"
                    }
                    R.id.sickDay -> {
                        "sickDay"
                    }
                    else -> {
                        "idleDay"
                    }
                }
            }.flatMap { dayTypeId: String ->
                viewModel.currentDay().map { day ->
                    // sick days and holidays are credited 28800, other days 0
                    val driveTime = if (dayTypeId == "sickDay" || dayTypeId == "holiday") {
                        28800
                    } else 0
                    // The new day keeps dayId and localDayId and replaces only the type and drive
                    // time, e.g. choosing holiday gives WTDDay("holiday", dayId, localDayId,
                    // 28800).
                    WTDDay(
                        dayTypeId,
                        day.dayId,
                        day.localDayId,
                        driveTime
                    )
                }
            }
            .flatMap { day ->
                viewModel.position().map { pos ->
                    Pair(day, pos)
                }
            }
            .concatMap { dayWithPosition ->
                viewModel.driverIds().map { id ->
                    Triple(dayWithPosition.first, dayWithPosition.second, id)
                }
            }
            .subscribe { day ->
                viewModel.setResultDay(day.first)
                // Packs the day, its position and the driver id under the three given extra keys.
                val intent = createResultIntent(
                    Intent(),
                    day.first,
                    day.second,
                    day.third,
                    "submitted_item", "submitted_item_position", "driver_id"
                )
                // This replaces the activity's own intent and does not return it to the caller;
                // only saveDayType calls setResult.
                setIntent(intent)
            }.also {
                it.addDisposable(disposables)
            }

        // On save, the selected day, its position and the driver id are combined and handed to
        // saveDayType.
        binding.save.clicks().observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                val resultIntent = Intent()
                // putExtra returns the same Intent, so one resultIntent accumulates both
                // "edited_item" and, below, "edited_position".
                viewModel.selectedDays().map { day ->
                    Pair(resultIntent.putExtra("edited_item", day), day)
                }
            }
            .flatMap { result ->
                viewModel.position().map { pos ->
                    val i = result.first.putExtra("edited_position", pos)
                    Pair(i, result.second)
                }
            }.flatMap { intent ->
                viewModel.driverIds().map { id ->
                    Triple(intent.first, intent.second, id)
                }
            }
            .subscribe { intent ->
                saveDayType(intent.second, intent.third, intent.first)
            }.also {
                it.addDisposable(disposables)
            }

        // Called after all subscriptions are attached, so observers are in place if handling the
        // intent makes the view model emit.
        viewModel.handleIntent(intent)
    }

    /**
     * Shows the loading state, sends the day's local id and type id for the driver on the io
     * scheduler, then handles the outcome on the main thread.
     */
    private fun saveDayType(data: WTDDay, driverId: Long, intent: Intent) {
        loadingSubject.onNext(true)
        // The API key is read from user preferences on each save; doFinally below clears the
        // loading state once the call ends.
        viewModel.updateDay(driverId, userPreferences.getString("apiKey", ""), data.localDayId,
            data.dayTypeId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingSubject.onNext(false) }
            .doOnError { loadingSubject.onNext(true) }
            .subscribe({
                // Only a successful update returns RESULT_OK with the edited intent and closes the
                // screen.
                setResult(RESULT_OK, intent)
                finish()
            }, {
                // On failure the screen stays open with a toast, so the user can try again.
                showToast(getString(R.string.error_text), Toast.LENGTH_SHORT)
            })
            .also { disposable ->
                disposable.addDisposable(disposables)
            }
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() leaves the composite usable, so the next onStart can add
        // new subscriptions.
        disposables.clear()
    }
}
