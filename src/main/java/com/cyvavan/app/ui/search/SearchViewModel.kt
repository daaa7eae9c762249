/*
 * Wires the search screen as input streams in and output streams out. transform turns the input
 * streams into streams of filtered results, a title and opened rows, and passes clear and close
 * straight through. On a tap, each result row pushes itself into one shared click subject. That
 * click is then paired with the latest search type to form the id, title and type of the row to
 * open.
 */
package com.cyvavan.app.ui.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.DiffUtil
import app.ui.items.SearchResultItem
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.BusinessMenuItem
import com.cyvavan.app.models.dashboard.business.GenericBusinessMenuResponse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The search screen's streams: query text, clear and close clicks, the list searched and its type. */
class SearchInput(
    val query: Observable<String>,
    val clear: Observable<Unit>,
    val close: Observable<Unit>,
    val searchable: Observable<GenericBusinessMenuResponse>,
    val searchType: Observable<String>,
)

/**
 * Exposes the streams that transform builds through accessor methods.
 */
class SearchOutput(
    private val clearQuery: Observable<Unit>,
    private val close: Observable<Unit>,
    private val results: Observable<List<SearchResultItem>>,
    private val title: Observable<String>,
    private val openResult: Observable<Triple<Long, String, String>>,
) {
    fun clearQuery() = clearQuery
    fun close() = close
    fun results() = results
    fun title() = title

    /** id, title and the search type of the row tapped. */
    fun openResult() = openResult
}

/**
 * Rows count as the same when their model ids match, and as unchanged when their titles match, so
 * a change to the subtitle alone is not redrawn.
 */
class SearchResultDiffCallback(
    private val oldItems: List<SearchResultItem>,
    private val newItems: List<SearchResultItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        oldItems[oldPosition].model.id == newItems[newPosition].model.id
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        oldItems[oldPosition].model.title == newItems[newPosition].model.title
}

/**
 * Searches the company's drivers or vehicles handed over by the list screen: a blank query shows
 * them all, otherwise the rows whose title or subtitle contain the query, ignoring case.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared by every row and every transform call, so clicks from all results flow into one
     * stream.
     */
    private val clicks = PublishSubject.create<SearchResultItem>()

    fun transform(input: SearchInput): SearchOutput {
        // replay(1).autoConnect subscribes to the type once, on first use, and replays the latest
        // value, so both title and open see it.
        val type = input.searchType.replay(1).autoConnect()
        // Emits only after both the list and the query have emitted, then refilters the whole list
        // on every change to either. The query is trimmed, so " van " searches for "van".
        val results = Observable.combineLatest(input.searchable, input.query) { list, query ->
            list.data.filter { it.matches(query.trim()) }.map { SearchResultItem(it, clicks::onNext) }
        }
        // Only the exact type "vehicles" picks the vehicle title; any other type picks the driver
        // title.
        val title = type.map {
            getApplication<Application>().getString(if (it == "vehicles") R.string.search_vehicles else R.string.search_drivers)
        }
        // withLatestFrom drops any click that arrives before a search type has been emitted.
        val open = clicks.withLatestFrom(type) { item, searchType -> Triple(item.model.id, item.model.title, searchType) }
        return SearchOutput(input.clear, input.close, results, title, open)
    }

    /**
     * A null subtitle is matched as an empty string.
     */
    private fun BusinessMenuItem.matches(query: String) = query.isEmpty() ||
        title.contains(query, ignoreCase = true) || subtitle.orEmpty().contains(query, ignoreCase = true)
}
