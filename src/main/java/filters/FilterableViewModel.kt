package filters

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The date filter screen: the filter it was opened with ([filterEvents]) and, once a range was
 * picked, the result to hand back ([resultEvents]).
 */
class FilterableViewModel : ViewModel() {
    private val filterSubject = BehaviorSubject.create<Intent>()
    private val resultSubject = PublishSubject.create<Intent>()

    var filters: List<FilterSelection> = emptyList()
        private set

    fun filterEvents(): Observable<Intent> = filterSubject

    fun resultEvents(): Observable<Intent> = resultSubject

    /** The opening intent carries filter_type, start_date and end_date. */
    fun handleIntent(intent: Intent) = filterSubject.onNext(intent)

    fun updateFilters(selections: List<FilterSelection>) {
        filters = selections.toList()
    }

    /** The range screen's answer (start_date, end_date) is the filter's result. */
    fun handleRangeResult(intent: Intent) = resultSubject.onNext(intent)
}

class FilterableViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterableViewModel() as T
}
