package filters

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import z7.h_2

/**
 * The date filter screen: the filter it was opened with ([filterEvents]) and, once a range was
 * picked, the result to hand back ([resultEvents]).
 */
class FilterableViewModel : ViewModel() {
    private val filterSubject = X7.a_2.V<Intent>()
    private val resultSubject = X7.b_2.V<Intent>()

    var filters: List<FilterSelection> = emptyList()
        private set

    fun filterEvents(): h_2<Intent> = filterSubject

    fun resultEvents(): h_2<Intent> = resultSubject

    /** The opening intent carries filter_type, start_date and end_date. */
    fun handleIntent(intent: Intent) = filterSubject.f(intent)

    fun updateFilters(selections: List<FilterSelection>) {
        filters = selections.toList()
    }

    /** The range screen's answer (start_date, end_date) is the filter's result. */
    fun handleRangeResult(intent: Intent) = resultSubject.f(intent)
}

class FilterableViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterableViewModel() as T
}
