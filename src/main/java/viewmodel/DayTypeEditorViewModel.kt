/*
 * Keeps the day-type editor's state in Rx subjects. handleIntent emits the submitted day, its
 * position and its driver once through restoredState. The setters fill BehaviorSubjects that the
 * getters read with take(1). updateDay wraps the DirectiveDao call as a Completable.
 */
package viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.data.DirectiveDao
import com.cyvavan.app.models.wtd.WTDDay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The day being edited (its position in the week and its driver) and the day with the type chosen.
 * The getters give the current value once.
 */
class DayTypeEditorViewModel(private val directiveDao: DirectiveDao) : ViewModel() {
    /**
     * A PublishSubject keeps nothing. Only observers already subscribed to restoredState when
     * handleIntent runs receive the values.
     */
    private val restored = PublishSubject.create<Triple<Any, Int, Long>>()
    private val day = BehaviorSubject.create<WTDDay>()
    private val resultDay = BehaviorSubject.create<WTDDay>()
    private val position = BehaviorSubject.create<Int>()
    private val driverId = BehaviorSubject.create<Long>()

    /** The intent's day ("submitted_item"), its position and the driver ("driver_id"). */
    fun handleIntent(intent: Intent) {
        // An intent without "submitted_item" emits nothing.
        @Suppress("DEPRECATION")
        val submitted = intent.getParcelableExtra<WTDDay>("submitted_item") ?: return
        // A missing position gives 0, and a missing driver gives 0.
        restored.onNext(Triple(submitted, intent.getIntExtra("submitted_item_position", 0), intent.getLongExtra("driver_id", 0L)))
    }

    fun restoredState(): Observable<Triple<Any, Int, Long>> = restored

    fun setDay(value: WTDDay) {
        // Setting the day also resets the result, so the chosen day starts as the day being
        // edited.
        day.onNext(value)
        resultDay.onNext(value)
    }

    fun setPosition(value: Int) = position.onNext(value)
    fun setDriverId(value: Long) = driverId.onNext(value)
    fun setResultDay(value: WTDDay) = resultDay.onNext(value)

    /**
     * take(1) on a BehaviorSubject gives the latest value and completes. Before any value is set,
     * it waits for the first one.
     */
    fun currentDay(): Observable<WTDDay> = day.take(1)
    fun selectedDays(): Observable<WTDDay> = resultDay.take(1)
    fun position(): Observable<Int> = position.take(1)
    fun driverIds(): Observable<Long> = driverId.take(1)

    fun updateDay(driverId: Long, apiKey: String, localDayId: String, dayTypeId: String): Completable =
        Completable.create { emitter ->
            val request = directiveDao.updateDay(driverId, apiKey, localDayId, dayTypeId)
                .subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
            // Disposing the Completable disposes the DAO request. tryOnError drops an error that
            // arrives after disposal instead of passing it to RxJavaPlugins.
            emitter.setCancellable { request.dispose() }
        }
}
