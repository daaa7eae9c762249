/*
 * Holds the range picker's two ends as UTC calendars and replays the intent the range starts from.
 */
package viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.TimeZone

/** The two ends of the range being picked, as UTC calendar days (the date picker works in UTC). */
class RangeViewModel : ViewModel() {
    /**
     * Both calendars start at the moment the view model is created.
     */
    val startCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    val endCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    /**
     * Replays the last intent to each new subscriber, so an observer that attaches after
     * initialize still gets it.
     */
    private val rangeSubject = BehaviorSubject.create<Intent>()

    /** The intent with the range to start from (start_date, end_date in seconds). */
    fun rangeChanges(): Observable<Intent> = rangeSubject

    fun initialize(intent: Intent) = rangeSubject.onNext(intent)
}

/**
 * Always builds a RangeViewModel, whatever class is asked for.
 */
class RangeViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RangeViewModel() as T
}
