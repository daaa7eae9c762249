package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.time.TimeFormatter
import com.cyvavan.app.App
import com.cyvavan.app.ErrorReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.adapter.CalendarEntity
import app.adapter.DateState
import app.adapter.SelectionState
import app.util.CalendarDates
import app.util.CalendarHelper
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

class CalendarViewModel() : ViewModel() {

    // ── Private state ────────────────────────────────────────────────────────────

    private var initialized = false

    /**
     * Last navigation destination id passed to [isSameDestination].
     */
    private var selectedDestId = 0

    /**
     * These hold the stamped copy written into [days] and its index there. They are null until a
     * selection is made.
     */
    private var startSelection: SelectedDate? = null
    private var endSelection: SelectedDate? = null

    private var selectedYear: SelectedYear? = null

    // ── Calendar state ────────────────────────────────────────────────────────────

    private val timeZone = TimeZone.getDefault()
    /**
     * This locale is used for every Calendar the model creates.
     */
    private val locale = App.instance.userPreferencesComponent.userPreferences().getLanguage().code
        .let { Locale(it) }

    /**
     * The fixed lower bound of the navigable range: January 1, 2006.
     */
    private val startCalendar = Calendar.getInstance(timeZone, locale).apply {
        set(Calendar.YEAR, 2006)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
    }

    /**
     * The upper bound of the navigable range — set to today at creation time.
     */
    private val endCalendar = Calendar.getInstance(timeZone, locale)

    /**
     * Entries are replaced in place whenever a selection changes. Month lists published through
     * [daysLiveData] are views of this list.
     */
    private var days: MutableList<CalendarEntity> = mutableListOf()

    private val mutableDays = MutableLiveData<List<CalendarEntity>>(mutableListOf())
    val daysLiveData: LiveData<List<CalendarEntity>> = mutableDays

    /** 0-based indices into [days] that belong to the currently visible month. */
    var selectedMonthRows: List<Int> = listOf()
        /**
         * This holds every index from the month's first cell up to the next month's start,
         * exclusive.
         */
        private set

    /** Cumulative start positions of each month in [days], used for month navigation. */
    private var monthStartPositions: List<Int> = listOf()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost.
     */
    val scrollEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    // ── Initial scroll ────────────────────────────────────────────────────────

    /**
     * Emits the position of the selected year in the year list.
     */
    val initialScrollEvents: MutableSharedFlow<Int> = MutableSharedFlow()

    val isInitialized: Boolean
        get() = initialized

    // ── Year data ────────────────────────────────────────────────────────────────

    private val mutableYears = MutableLiveData<MutableList<CalendarEntity>?>(mutableListOf())
    val years: LiveData<MutableList<CalendarEntity>?> = mutableYears

    // ── Selection mode ────────────────────────────────────────────────────────────

    private var selectionMode = SelectionMode.RANGE

    // ── Navigation events ─────────────────────────────────────────────────────────

    private val mutableSelectedDate = MutableLiveData<CalendarHeaderState>()
    val selectedDate: LiveData<CalendarHeaderState> = mutableSelectedDate

    init {
        // This builds [days], [monthStartPositions] and the year list once, when the model is
        // created.
        updateCalendar(showDayOfWeekTitle = true)
    }

    // ── Public API ────────────────────────────────────────────────────────────────

    /**
     * Returns `true` if [newDestId] is the same destination that was last handled.
     * Otherwise records [newDestId] and returns `false`.
     */
    fun isSameDestination(newDestId: Int): Boolean {
        // This compares only with the id recorded last, not with all earlier ones.
        if (selectedDestId == newDestId) return true
        selectedDestId = newDestId
        return false
    }

    /**
     * Returns the selected start and end dates.
     *
     * If only a single date is selected (no explicit end), the end date is the start date.
     */
    fun getSelectedRange(): Pair<java.util.Date?, java.util.Date?> {
        val s = startSelection?.day?.date
        val e = endSelection?.day?.date ?: startSelection?.day?.date
        return s to e
    }

    // ── Selection handlers ────────────────────────────────────────────────────────

    fun onDaySelected(item: CalendarEntity.Day, position: Int) {
        if (selectionMode == SelectionMode.SINGLE) {
            // Single mode keeps only one selected day, so the previous start is reset to NONE
            // first.
            startSelection?.let { old ->
                days[old.position] = old.day.copy(selectionState = SelectionState.NONE)
            }
            setStartSelection(item, position, false)
        } else {
            when {
                startSelection == null -> setStartSelection(item, position, false)

                endSelection == null -> {
                    // Refuse to allow an end date before the start
                    if (startSelection!!.position > position) {
                        val prev = startSelection!!
                        days[prev.position] = prev.day.copy(selectionState = SelectionState.NONE)
                        setStartSelection(item, position, false)
                    } else {
                        val diff = TimeFormatter.difference(
                            startSelection!!.day.date.time,
                            item.date.time,
                            TimeFormatter.DurationUnit.DAYS
                        )
                        // A range may span at most 365 days. A longer one discards the old
                        // selection, starts a new single day at the tapped position and asks the
                        // view to scroll.
                        if (diff <= 365) {
                            // Tapping the start day again leaves it as a single-day selection.
                            if (position != startSelection!!.position) {
                                // The start is stamped again with isRange = true so it is shown as
                                // the first cell of a range.
                                setStartSelection(
                                    startSelection!!.day,
                                    startSelection!!.position,
                                    isRange = true
                                )
                                setEndSelection(item, position)
                                markRangeBetween(startSelection!!.position, position)
                            }
                        } else {
                            clearRange()
                            setStartSelection(item, position, false)
                            viewModelScope.launch { scrollEvents.emit(Unit) }
                        }
                    }
                }

                else -> {
                    // A third tap, with both ends already set, drops the range and starts over
                    // from the tapped day.
                    clearRange()
                    setStartSelection(item, position, false)
                }
            }
        }
        // This must run before updateSelectedDate. It also sets selectedMonthRows, which
        // computeNavigationBounds reads.
        mutableDays.value = getMonthDays(position)
        // The first selection only marks the model initialized and publishes no header. Later
        // selections publish one.
        if (initialized) {
            updateSelectedDate(item.date)
        } else {
            initialized = true
        }

    }

    fun onYearSelected(item: CalendarEntity.Year, position: Int) {
        selectedYear?.let {
            // The old year is reset in place in the list before the new one is stamped.
            years.value?.set(it.position, it.year.copy(selectionState = SelectionState.NONE))
        }
        setSelectedYear(item, position)
    }

    /**
     * Emits the position of the selected year on [initialScrollEvents].
     */
    fun scrollToInitialSelection() {
        selectedYear?.let { year ->
            viewModelScope.launch { initialScrollEvents.emit(year.position) }
        }
    }

    fun selectCurrentYear() {
        val currentYear = getCurrentYear()

        val itemIndex: Int? = years.value?.indexOfFirst { entity ->
            entity is CalendarEntity.Year && entity.year == currentYear.toString()
        }

        // When the year list is null, the require check is skipped.
        if (itemIndex != null) {
            // This throws IllegalArgumentException when the visible year is not in the year list.
            require(itemIndex > -1) { "Selection date must be included in your Calendar Range Date" }
        }

        val item = if (itemIndex != null) years.value?.get(itemIndex) else null
        onYearSelected(item as CalendarEntity.Year, itemIndex!!)
    }

    fun setSelectedRange(selectedDateMs: Pair<Long, Long>) {
        val firstDate = java.util.Date().apply {
            // A null conversion gives -1 ms, a date before the 2006 lower bound. No day matches
            // it, so selectDate reports an error and selects nothing.
            time = TimeFormatter.toTimeZone(selectedDateMs.first, "UTC") ?: -1
        }
        val secondDate = java.util.Date().apply {
            time = TimeFormatter.toTimeZone(selectedDateMs.second, "UTC") ?: -1
        }
        // The order matters: the first call sets the start and the second sets the end. When both
        // values fall on the same day, the second call hits the start position again and the
        // selection stays a single day.
        selectDate(firstDate)
        selectDate(secondDate)
    }

    /** Navigate forward to the next month. */
    fun goToNextMonth() {
        val currentMonthIndex = getCurrentMonthIndex()
        // Month index i starts at monthStartPositions[i]. Any position inside the target month
        // selects that month.
        val newSelectedMonth = monthStartPositions[currentMonthIndex + 1]
        mutableDays.value = getMonthDays(newSelectedMonth)
        // At most 7 cells (title plus 6 leading days) come before day 1, and a month has at least
        // 28 days. So index 10 always lands on a day of the visible month itself, never on a
        // padding cell.
        val selectedDay = daysLiveData.value?.get(10)
        if (selectedDay is CalendarEntity.Day) {
            updateSelectedDate(selectedDay.date)
        }
    }

    /** Navigate backward to the previous month. */
    fun goToPreviousMonth() {
        val currentMonthIndex = getCurrentMonthIndex()
        // Month index i starts at monthStartPositions[i]. Any position inside the target month
        // selects that month.
        val newSelectedMonth = monthStartPositions[currentMonthIndex - 1]
        mutableDays.value = getMonthDays(newSelectedMonth)
        val selectedDay = daysLiveData.value?.get(10)
        if (selectedDay is CalendarEntity.Day) {
            updateSelectedDate(selectedDay.date)
        }
    }

    /** Jump the day view to the same month in the selected year. */
    fun scrollToSelectedYear() {
        selectedYear?.let { y ->
            val currentYear = getCurrentYear()

            val itemIndex: Int? = years.value?.indexOfFirst { entity ->
                entity is CalendarEntity.Year && entity.year == currentYear.toString()
            }

            if (itemIndex != null) {
                require(itemIndex > -1) { "Selection date must be included in your Calendar Range Date" }
            }

            if (itemIndex != null) {
                // Moves by whole years from the visible month. For example, viewing month index 50
                // and picking a year two positions after the visible one gives 50 + 2 * 12 = 74,
                // the same month two years later.
                val targetMonthIndex = getCurrentMonthIndex() + (y.position - itemIndex) * 12
                var newSelectedMonth = 0
                // A negative target stays at month 0. A target at or past the final entry is
                // clamped to size - 2, the last real month, because the final entry of
                // monthStartPositions is only the end of [days].
                if (targetMonthIndex >= 0) {
                    newSelectedMonth = if (targetMonthIndex >= monthStartPositions.size - 1) {
                        monthStartPositions.size - 2
                    } else {
                        targetMonthIndex
                    }
                }
                mutableDays.value = getMonthDays(monthStartPositions[newSelectedMonth])
                val selectedDay = daysLiveData.value?.get(10)
                if (selectedDay is CalendarEntity.Day) {
                    updateSelectedDate(selectedDay.date)
                }
            }
        }
    }

    // ── Navigation state ──────────────────────────────────────────────────────────

    data class SelectedDate(val day: CalendarEntity.Day, val position: Int)
    data class SelectedYear(val year: CalendarEntity.Year, val position: Int)

    enum class SelectionMode { SINGLE, RANGE }

    /**
     * Returns whether a month comes before the visible one in the range and
     * whether a month comes after it.
     */

    private fun computeNavigationBounds(): Pair<Boolean, Boolean> {
        // Index 0 means the visible month is the first month. selectedMonthRows.last() + 1 is the
        // start of the next month, which equals the final entry only for the last month.
        val currentIndex = monthStartPositions.indexOf(selectedMonthRows.first())
        val currentLast = selectedMonthRows.last() + 1
        val lastIndex = monthStartPositions.indexOf(currentLast)

        val canGoPrevious = currentIndex != 0
        val canGoNext = lastIndex != monthStartPositions.lastIndex

        return canGoPrevious to canGoNext
    }

    /**
     * Resets all [CalendarEntity.Day.selectionState] values within the active range to
     * [SelectionState.NONE] and clears the end selection.
     *
     * If both a start and an end selection exist, iterates from `startSelection.position` to
     * `endSelection.position` inclusive and stamps each day back to none.
     * When only a start exists, performs a single-day reset on the start position.
     */
    private fun clearRange() {
        // The positions are taken before endSelection is cleared below.
        val start = startSelection?.position
        val end = endSelection?.position
        if (start != null && end != null) {
            // Both ends are inclusive. Title cells in between are skipped.
            for (i in start..end) {
                val day = days[i]
                if (day is CalendarEntity.Day)
                    days[i] = day.copy(selectionState = SelectionState.NONE)
            }
        } else if (start != null) {
            val day = days[start]
            if (day is CalendarEntity.Day)
                days[start] = day.copy(selectionState = SelectionState.NONE)
        }
        endSelection = null
    }

    /**
     * Finds the [DateState.WEEKDAY] entry of [days] that matches [date]
     * (via [CalendarDates.isSameDay]) and delegates to [onDaySelected].
     *
     * Reports an error and returns without acting if no matching day is found.
     */
    private fun selectDate(date: java.util.Date) {
        // Only WEEKDAY entries match. A date can also appear as a padding cell of the neighbouring
        // months, and those copies must not be selected.
        val calendarDay = days.indexOfFirst { item ->
            item is CalendarEntity.Day && item.dateState == DateState.WEEKDAY && CalendarDates.isSameDay(item.date, date)
        }
        if (calendarDay < 0) {
            ErrorReporter.reportErrorMessage("Calendar selectDate index is < 0")
            return
        }

        this.onDaySelected(days[calendarDay] as CalendarEntity.Day, calendarDay)
    }

    /**
     * Stamps [item] with [SelectionState.END], writes it back into [days] and stores it
     * as the new [endSelection].
     */
    private fun setEndSelection(item: CalendarEntity.Day, position: Int) {
        val newEnd = item.copy(selectionState = SelectionState.END)
        days[position] = newEnd
        endSelection = SelectedDate(newEnd, position)
    }

    /**
     * Stamps [item] as the new [startSelection], replacing whatever was there before.
     *
     * The day is copied with [SelectionState.START] and the supplied [isRange] flag, then
     * written back into [days].
     */
    private fun setStartSelection(item: CalendarEntity.Day, position: Int, isRange: Boolean) {
        val newStart = item.copy(selectionState = SelectionState.START, isRange = isRange)
        days[position] = newStart
        startSelection = SelectedDate(newStart, position)
    }

    /**
     * Marks [item] as the new [selectedYear] and publishes the updated year list.
     *
     * Unlike [onYearSelected], this does not reset the previously selected year.
     */
    private fun setSelectedYear(item: CalendarEntity.Year, position: Int) {
        // The selected year is marked with the START state.
        val newYear = item.copy(selectionState = SelectionState.START)

        val currentList: MutableList<CalendarEntity>? = years.value
        currentList?.set(position, newYear)

        // Assigning the same list again still notifies observers, because LiveData dispatches on
        // every setValue.
        mutableYears.value = currentList
        selectedYear = SelectedYear(newYear, position)
    }

    private fun updateCalendar(showDayOfWeekTitle: Boolean) {
        // [monthStartPositions] is replaced as a side effect of buildDays.
        days = buildDays(showDayOfWeekTitle)
        mutableYears.value = buildYears()
    }
    /**
     * Builds the full flat list of calendar entities for every month of the navigable range.
     *
     * Each month contains, in order:
     * 1. A day-of-week title item (only when [showDayOfWeekTitle] is `true`).
     * 2. Leading padding days from the previous month for the first week.
     * 3. One [CalendarEntity.Day] per day of the month; days after [endCalendar] are disabled.
     * 4. Trailing padding days for the last weeks.
     *
     * The method also populates [monthStartPositions] — cumulative start indices —
     * used by [getMonthDays] and the month-navigation helpers.
     */

    private fun buildDays(showDayOfWeekTitle: Boolean): MutableList<CalendarEntity> {
        val dayList = mutableListOf<CalendarEntity>()
        val positions = mutableListOf<Int>()

        // The cursor starts at startCalendar's date and moves forward one day per cell.
        val cursor = Calendar.getInstance(timeZone, locale)

        CalendarDates.setDate(cursor, startCalendar.time)

        // How many months separate startCalendar from endCalendar.
        val totalMonths =
            CalendarHelper.monthsBetween(endCalendar, startCalendar)

        // Month 0 starts at index 0.
        positions.add(0)

        cursor.set(Calendar.DAY_OF_MONTH, 1)

        // Every month takes a fixed block of cells: six weeks of 7 (42), plus one title cell when
        // shown. For example, a 31-day month starting on a Wednesday with the title gives 1 title
        // + 3 leading + 31 days = 35, so 8 trailing cells fill it to 43.
        val calendarRows = if (showDayOfWeekTitle) 43 else 42

        // Both the first and the last month are included, hence totalMonths + 1.
        repeat(totalMonths + 1) { monthIndex ->
            cursor.getActualMaximum(Calendar.DAY_OF_MONTH).let { maxDaysInMonth ->
                // Number of cells already added for the current month.
                var monthOffset = 0

                repeat(maxDaysInMonth) {
                    val dayOfMonth = cursor[Calendar.DAY_OF_MONTH]
                    val dayOfWeek = cursor[Calendar.DAY_OF_WEEK]
                    // Days after endCalendar are built but marked DISABLED.
                    val isDateAfterEndDate = CalendarHelper.isAfter(cursor, endCalendar)

                    val dateState = when {
                        isDateAfterEndDate -> DateState.DISABLED
                        else -> DateState.WEEKDAY
                    }

                    if (dayOfMonth == 1) {
                        val isFirstMonth = monthIndex == 0

                        if (showDayOfWeekTitle) {
                            dayList.add(CalendarEntity.DayOfWeekTitle)
                            monthOffset++
                        }

                        buildLeadingDays(cursor, dayOfWeek, isFirstMonth)
                            .forEach { dayList.add(it); monthOffset++ }

                        dayList.add(
                            CalendarEntity.Day(
                                dayText = dayOfMonth.toString(),
                                dayOfYear = CalendarHelper.formatDate(cursor),
                                date = cursor.time,
                                dateState = dateState
                            )
                        )
                        monthOffset++
                    } else if (dayOfMonth == maxDaysInMonth) {
                        dayList.add(
                            CalendarEntity.Day(
                                dayText = dayOfMonth.toString(),
                                dayOfYear = CalendarHelper.formatDate(cursor),
                                date = cursor.time,
                                dateState = dateState
                            )
                        )
                        monthOffset++

                        val daysMissing = (calendarRows - monthOffset)
                        // When the month's last day is already past the end, its trailing cells
                        // stay DISABLED instead of NEXT_MONTH.
                        when (dateState) {
                            DateState.DISABLED -> {
                                buildTrailingDays(cursor, dateState, daysMissing)
                                    .forEach { dayList.add(it) }
                            }
                            else -> {
                                buildTrailingDays(cursor, DateState.NEXT_MONTH, daysMissing)
                                    .forEach { dayList.add(it) }
                            }
                        }
                    } else {
                        dayList.add(
                            CalendarEntity.Day(
                                dayText = dayOfMonth.toString(),
                                dayOfYear = CalendarHelper.formatDate(cursor),
                                date = cursor.time,
                                dateState = dateState
                            )
                        )
                        monthOffset++
                    }

                    cursor.add(Calendar.DAY_OF_MONTH, 1)
                }
            }

            // This records where the next month starts. After the loop the list has one more entry
            // than there are months, and the last entry equals days.size.
            positions.add(dayList.size)
        }

        monthStartPositions = positions
        return dayList
    }

    /**
     * Builds the year entries for the year-selection view.
     * Years are taken from [startCalendar] and [endCalendar].
     */
    private fun buildYears(): MutableList<CalendarEntity> {
        val entityList = mutableListOf<CalendarEntity>()
        val startYear = startCalendar.get(Calendar.YEAR)
        val endYear = endCalendar.get(Calendar.YEAR)
        for (year in startYear..endYear) {

            entityList.add(
                CalendarEntity.Year(
                    year = year.toString(),
                    dateState = DateState.WEEKDAY
                )
            )
        }
        return entityList
    }

    /**
     * Emits a new [CalendarHeaderState] on [mutableSelectedDate] for [date]
     * and the bounds of the visible month.
     */
    private fun updateSelectedDate(date: java.util.Date) {
        val last = Calendar.getInstance(timeZone, locale)
        CalendarDates.setDate(last, date)

        val (canGoPrevious, canGoNext) = computeNavigationBounds()

        mutableSelectedDate.value =
            CalendarHeaderState(
                selectedDate = CalendarHelper.formatTitle(last),
                canGoPrevious = canGoPrevious,
                canGoNext = canGoNext
            )
    }

    // ── Private helpers ────────────────────────────────────────────────────────────

    /**
     * Builds the trailing padding [CalendarEntity.Day] items that follow the last day of a month.
     *
     * Creates [amountOfMissingDays] days following the date of [cal], each carrying
     * the supplied [dateState].
     */
    private fun buildTrailingDays(
        cal: Calendar,
        dateState: DateState,
        amountOfMissingDays: Int
    ): List<CalendarEntity.Day> {
        // This works on a copy so the caller's cursor in buildDays does not move.
        val temporalCal = Calendar.getInstance(timeZone, locale)
        temporalCal.time = cal.time

        val trailingList = mutableListOf<CalendarEntity.Day>()
        repeat(amountOfMissingDays) {
            temporalCal.add(Calendar.DAY_OF_MONTH, 1)
            val day = temporalCal[Calendar.DAY_OF_MONTH]
            trailingList.add(
                CalendarEntity.Day(
                    dayText = day.toString(),
                    dayOfYear = CalendarHelper.formatDate(temporalCal),
                    date = temporalCal.time,
                    dateState = dateState,
                )
            )
        }
        return trailingList
    }

    /**
     * Builds the leading padding [CalendarEntity.Day] items for the first week of a month.
     *
     * These are days from the **previous** month (or, at the very start of the calendar range,
     * [DateState.DISABLED] days) that precede the first real day of the month.
     * The count is computed from [dayOfWeek], with weeks starting on Sunday.
     *
     * @param cal  a calendar set to the first day of the month being built.
     * @param dayOfWeek the day-of-week of that first day (from [Calendar.DAY_OF_WEEK]),
     *                  where `1 = Sunday … 7 = Saturday`.
     * @param isFirstMonth `true` when [cal] is the very first month in the range —
     *                    in that case leading days are rendered as [DateState.DISABLED] instead of
     *                    [DateState.PREV_MONTH].
     * @return the list of leading day entities, oldest date first.
     */
    private fun buildLeadingDays(
        cal: Calendar,
        dayOfWeek: Int,
        isFirstMonth: Boolean
    ): List<CalendarEntity.Day> {
        // This works on a copy so the caller's cursor in buildDays does not move.
        val temporalCal = Calendar.getInstance(timeZone, locale)
        temporalCal.time = cal.time

        // This is dayOfWeek - 1, so Sunday (1) needs no leading cells. Weeks start on Sunday
        // whatever the locale's first day of week is.
        val daysTillStart = when (dayOfWeek) {
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            else -> 0
        }

        val leadingList = mutableListOf<CalendarEntity.Day>()
        temporalCal.add(Calendar.DAY_OF_MONTH, -(daysTillStart.absoluteValue))

        val dateState = if (isFirstMonth) DateState.DISABLED else DateState.PREV_MONTH

        for (i in 0 until daysTillStart) {
            val day = temporalCal[Calendar.DAY_OF_MONTH]
            leadingList.add(
                CalendarEntity.Day(
                    dayText = day.toString(),
                    dayOfYear = CalendarHelper.formatDate(temporalCal),
                    date = temporalCal.time,
                    dateState = dateState
                )
            )
            temporalCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return leadingList
    }

    /**
     * Returns the sublist of [days] that belongs to the month that `selectedDatePosition`
     * falls into, using [monthStartPositions] for index arithmetic.
     *
     * If [selectedDatePosition] is `null` or falls into no month, a fallback sublist is returned.
     *
     * When a month is found, also updates [selectedMonthRows] with the absolute indices of
     * every entry within that month.
     */
    private fun getMonthDays(selectedDatePosition: Int?): List<CalendarEntity> {
        val selectedDateMonth: Int?
        if (selectedDatePosition != null) {
            selectedDateMonth = selectedDatePosition
            // Month i spans [positions[i], positions[i + 1]). The non-local return stops at the
            // first month that holds the position.
            monthStartPositions.mapIndexed { index, monthStartPosition ->
                if (selectedDateMonth >= monthStartPosition && selectedDateMonth < monthStartPositions[index + 1]) {
                    // subList is a view backed by [days]. Later in-place writes to [days] show
                    // through it.
                    val monthDays =
                        days.subList(monthStartPosition, monthStartPositions[index + 1])
                    this.selectedMonthRows =
                        (monthStartPosition..monthStartPositions[index + 1]).toMutableList()
                            .also { list -> list.removeAt(list.lastIndex) }
                    return monthDays
                }
            }
        }

        val monthDays =
            days.subList(monthStartPositions[days.size - 2], monthStartPositions.last())
        return monthDays

    }

    /**
     * Returns the month index (into [monthStartPositions]) of the currently visible month.
     */
    private fun getCurrentMonthIndex(): Int {
        return monthStartPositions.indexOf(this.selectedMonthRows.first())
    }

    /**
     * Returns the year of the entry at index 10 of the visible month, falling back to
     * the date of the end selection when that entry is not a day.
     */
    private fun getCurrentYear(): Int {
        // Index 10 always lands on a day of the visible month, so the year is that of the visible
        // month, not of today.
        val selected = daysLiveData.value!![10]
        val selectedDate = Calendar.getInstance(timeZone, locale)
        if (selected is CalendarEntity.Day) {
            selectedDate.time = selected.date
        } else {
            selectedDate.time = endSelection!!.day.date
        }
        return selectedDate[Calendar.YEAR]
    }

    /**
     * Within [days] between [startIndex] and [endIndex] (exclusive on both ends),
     * marks every [CalendarEntity.Day] as [SelectionState.BETWEEN].
     *
     * Only [CalendarEntity.Day] items are touched — day-of-week title items are skipped.
     */
    private fun markRangeBetween(startIndex: Int, endIndex: Int) {
        for (p in (startIndex + 1) until endIndex) {
            val day = days[p]
            if (day is CalendarEntity.Day) {
                days[p] = day.copy(selectionState = SelectionState.BETWEEN)
            }
        }
    }
}
