package filters

/** A filter of the given type ("date") over a range of seconds since the epoch, start to end. */
data class FilterCriteria(val selectedType: String, val selectedRange: Pair<Long, Long>)
