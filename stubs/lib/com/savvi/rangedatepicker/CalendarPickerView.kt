// Stand-in for com.savvi.rangedatepicker.CalendarPickerView (the range date picker, served by no registry
// reachable here): the members the app calls, written from its callers. It lists each day from the
// minimum to the maximum date, one a row; a tap selects a day, and in RANGE mode a second tap selects
// every day between the two, a third starts over. The days it selects and the listener calls are real.
package com.savvi.rangedatepicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarPickerView(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {

    enum class SelectionMode { SINGLE, MULTIPLE, RANGE }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)

        fun onDateUnselected(date: Date)
    }

    private val days = mutableListOf<Date>()
    private val selected = sortedSetOf<Date>()
    private var mode = SelectionMode.SINGLE
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var listener: OnDateSelectedListener? = null
    private var format: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    val selectedDates: List<Date> get() = selected.toList()

    inner class FluentInitializer {
        fun inMode(mode: SelectionMode) = apply { this@CalendarPickerView.mode = mode }

        fun withSelectedDates(dates: Collection<Date>) = apply {
            val sorted = dates.map(::startOfDay).sorted()
            if (mode == SelectionMode.RANGE && sorted.size > 1) selectRange(sorted.first(), sorted.last()) else selected.addAll(sorted)
            refresh()
            sorted.firstOrNull()?.let(::scrollToDate)
        }

        fun withSelectedDate(date: Date) = withSelectedDates(listOf(date))

        /** A display-only calendar ignores taps. */
        fun displayOnly(displayOnly: Boolean) = apply { this@CalendarPickerView.displayOnly = displayOnly }
    }

    private var displayOnly = false

    fun init(minDate: Date, maxDate: Date): FluentInitializer =
        init(minDate, maxDate, TimeZone.getDefault(), Locale.getDefault(), DateFormat.getDateInstance(DateFormat.MEDIUM))

    fun init(minDate: Date, maxDate: Date, timeZone: TimeZone, locale: Locale, monthFormat: DateFormat): FluentInitializer {
        this.timeZone = timeZone
        format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { this.timeZone = timeZone }
        days.clear()
        selected.clear()
        val day = Calendar.getInstance(timeZone, locale).apply { time = startOfDay(minDate) }
        while (!day.time.after(maxDate)) {
            days += day.time
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        adapter = object : ArrayAdapter<Date>(context, android.R.layout.simple_list_item_1, days) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    val date = days[position]
                    text = format.format(date)
                    setBackgroundColor(if (date in selected) Color.rgb(0x42, 0xA5, 0xF5) else Color.TRANSPARENT)
                }
        }
        setOnItemClickListener { _, _, position, _ -> onDayTapped(days[position]) }
        return FluentInitializer()
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    /** Posted, as the library does: the list scrolls once it has taken in its days and selection, and the last call wins. */
    fun scrollToDate(date: Date) {
        val index = days.indexOfFirst { !it.before(startOfDay(date)) }
        if (index >= 0) post { setSelection(index) }
    }

    fun selectDate(date: Date): Boolean {
        val day = startOfDay(date)
        if (days.none { it == day }) return false
        onDayTapped(day)
        return true
    }

    fun clearSelectedDates() {
        selected.toList().forEach { listener?.onDateUnselected(it) }
        selected.clear()
        refresh()
    }

    private fun onDayTapped(day: Date) {
        if (displayOnly) return
        when {
            mode == SelectionMode.MULTIPLE && day in selected -> {
                selected -= day
                listener?.onDateUnselected(day)
                refresh()
                return
            }
            mode == SelectionMode.RANGE && selected.size == 1 && day.after(selected.first()) -> selectRange(selected.first(), day)
            mode == SelectionMode.MULTIPLE -> selected += day
            else -> {
                selected.clear()
                selected += day
            }
        }
        refresh()
        listener?.onDateSelected(day)
    }

    private fun selectRange(start: Date, end: Date) {
        selected.clear()
        selected.addAll(days.filter { !it.before(start) && !it.after(end) })
    }

    private fun refresh() {
        (adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance(timeZone).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
