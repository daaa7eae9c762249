package app.calendar

/** The month shown by the calendar and whether it is the first or the last month of the range. */
data class CalendarHeaderState(val selectedDate: String, val canGoPrevious: Boolean, val canGoNext: Boolean)
