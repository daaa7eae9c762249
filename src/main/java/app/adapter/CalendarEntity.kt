/*
 * Puts the cells a calendar grid renders under one sealed type, so an adapter can switch over
 * title, day and year cells. Days and years carry a DateState for how they appear and a
 * SelectionState for their place in a chosen range.
 */
package app.adapter

import java.util.Date

enum class DateState { WEEKDAY, DISABLED, PREV_MONTH, NEXT_MONTH }

enum class SelectionState { NONE, START, END, BETWEEN }

/** A cell of the calendar pickers: the weekday titles of a month, a day, or a year. */
sealed class CalendarEntity {
    object DayOfWeekTitle : CalendarEntity()

    data class Day(
        val dayText: String,
        /** The day as "yyyy-MM-dd". */
        val dayOfYear: String,
        val date: Date,
        val dateState: DateState,
        val selectionState: SelectionState = SelectionState.NONE,
        /** Whether the day belongs to a range of several days. */
        val isRange: Boolean = false,
    ) : CalendarEntity()

    data class Year(
        val year: String,
        val dateState: DateState,
        val selectionState: SelectionState = SelectionState.NONE,
    ) : CalendarEntity()
}
