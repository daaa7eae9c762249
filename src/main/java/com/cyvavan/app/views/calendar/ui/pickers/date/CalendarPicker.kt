/*
 * Lays out the cells given to setDays in a seven-column grid and binds each cell to a plain
 * centred TextView. A weekday title takes a whole row, and every other cell takes one column.
 * positions must line up with the cells by index: a click on an enabled day reports that day
 * together with the entry of positions at its adapter position.
 */
package com.cyvavan.app.views.calendar.ui.pickers.date

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarEntity
import app.adapter.DateState
import app.adapter.SelectionState
import java.text.DateFormatSymbols

/**
 * A month of the calendar as a grid of seven columns: the weekday titles, then the days. Days of
 * other months and days after today are greyed and cannot be picked; the picked range is marked.
 */
class CalendarPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var cells: List<CalendarEntity> = emptyList()
    private var positions: List<Int> = emptyList()
    /**
     * Does nothing until setOnDayClickListener is called.
     */
    private var onDayClick: (CalendarEntity.Day, Int) -> Unit = { _, _ -> }

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // This reads the current cells, so setDays must replace them before the notify
                // call that makes the grid ask again.
                override fun getSpanSize(position: Int) = if (cells[position] is CalendarEntity.DayOfWeekTitle) 7 else 1
            }
        }
        adapter = CellAdapter()
    }

    /** A click on a day gives the day and its position in the calendar's whole list of days. */
    fun setOnDayClickListener(listener: (CalendarEntity.Day, Int) -> Unit) {
        onDayClick = listener
    }

    /** Shows [month], whose cells sit at [monthPositions] of the whole list. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setDays(month: List<CalendarEntity>, monthPositions: List<Int>) {
        // A copy, so later changes to the caller's list do not reach the grid until the next
        // setDays.
        cells = month.toList()
        positions = monthPositions
        adapter?.notifyDataSetChanged()
    }

    private inner class CellAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = cells.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // 40 dp converted to pixels; at density 2 this gives 80 px.
                minHeight = (40 * resources.displayMetrics.density).toInt()
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            // Views are recycled, so the click listener and background left by an earlier cell are
            // cleared before each bind.
            text.setOnClickListener(null)
            text.setBackgroundColor(Color.TRANSPARENT)
            when (val cell = cells[position]) {
                is CalendarEntity.DayOfWeekTitle -> {
                    val names = DateFormatSymbols.getInstance().shortWeekdays
                    // shortWeekdays is indexed from 1 (Sunday) to 7 (Saturday), so the row starts
                    // on Sunday. Each name is cut to two letters, and the seven names are
                    // separated by four spaces.
                    text.text = (1..7).joinToString("    ") { names[it].take(2) }
                    text.setTypeface(null, Typeface.BOLD)
                    text.setTextColor(Color.DKGRAY)
                }
                is CalendarEntity.Day -> {
                    text.text = cell.dayText
                    text.setTypeface(null, Typeface.NORMAL)
                    // Only days in the WEEKDAY state are black and clickable; every other state is
                    // greyed and ignores clicks.
                    val enabled = cell.dateState == DateState.WEEKDAY
                    text.setTextColor(if (enabled) Color.BLACK else Color.LTGRAY)
                    when (cell.selectionState) {
                        SelectionState.START, SelectionState.END -> {
                            text.setBackgroundColor(SELECTED)
                            text.setTextColor(Color.WHITE)
                        }
                        SelectionState.BETWEEN -> text.setBackgroundColor(BETWEEN)
                        SelectionState.NONE -> Unit
                    }
                    // The position is read when the click happens, so a cell that has moved since
                    // it was bound still reports its current entry.
                    if (enabled) text.setOnClickListener { onDayClick(cell, positions[holder.bindingAdapterPosition]) }
                }
                is CalendarEntity.Year -> text.text = cell.year
            }
        }
    }

    private companion object {
        const val SELECTED = 0xFF1565C0.toInt()
        const val BETWEEN = 0xFFBBDEFB.toInt()
    }
}
