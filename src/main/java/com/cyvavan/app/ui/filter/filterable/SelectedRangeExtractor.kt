package com.cyvavan.app.ui.filter.filterable

import filters.FilterSelection

internal object SelectedRangeExtractor : (FilterSelection) -> Pair<Long, Long> {

    /**
     * The pair is (start, end), taken in that order from the selection's criteria.
     */
    override operator fun invoke(it: FilterSelection): Pair<Long, Long> = Pair(it.criteria.selectedRange.first, it.criteria.selectedRange.second)
}
