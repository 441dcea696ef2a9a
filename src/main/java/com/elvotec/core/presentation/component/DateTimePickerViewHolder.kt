/*
 * Drives four NumberPickers (day, hour, minute step and AM/PM) so the user picks a date and time
 * between two bounds in a given time zone. The choice is held as selectedDate, a start of day,
 * plus selectedMinutes, the minutes into that day. init derives both, along with the minute bounds
 * of the first and last day. bind sets ranges and formatters and subscribes to each picker. Every
 * change goes through addToSelectedMinutes or updateHourPicker, which clamp the value and narrow
 * the other pickers on the boundary days. getSelectedDateTime joins the two parts back into a
 * Date.
 */
package com.elvotec.core.presentation.component

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.children
import app.cache2.Duration2
import app.cache2.startOfDay
import app.common.SubscriptionContainer
import app.common.formatDateTime
import app.common.valueChanges
import app.core.device.getLocale
import app.ui.binding.FourPickersBinding
import com.elvotec.core.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateTimePickerViewHolder(
        binding: FourPickersBinding,
        config: DateTimePickerConfig
) : BindingPresenter<FourPickersBinding>(binding) {

    /**
     * Kept within 1..59; init drops it to 1 whenever only one value can be chosen, so the minute
     * picker shows that exact minute instead of a step multiple.
     */
    private var minutesStep: Long = config.minutesStep.inWholeMinutes.coerceIn(1, 59)
    private val timeZone = config.timeZone
    /**
     * Shared by all the date arithmetic below; year, dateAtDayOffset and numberOfDaysTo each
     * overwrite its time.
     */
    private val calendar = Calendar.getInstance(timeZone)
    private val minDate: Date
    private val maxDate: Date
    /**
     * minMinutes counts from the start of minDate and maxMinutes from the start of maxDate; they
     * limit the choice only on those two days.
     */
    private val minMinutes: Long
    private val maxMinutes: Long
    private var selectedDate: Date
    private var selectedMinutes: Long

    init {
        // Bounds given in either order are accepted, and the earlier one always becomes the
        // minimum.
        val minDateTime = minOf(config.minDateTime, config.maxDateTime)
        val maxDateTime = maxOf(config.minDateTime, config.maxDateTime)

        minDate = minDateTime.startOfDay(calendar)
        maxDate = maxDateTime.startOfDay(calendar)

        val onlyOneDate = maxDate == minDate

        val minDateTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(minDateTime.time - minDate.time)

        if (minDateTime == maxDateTime) {
            // Special case when there is only one valid value
            minMinutes = minDateTimeMinutes
            maxMinutes = minDateTimeMinutes
            minutesStep = 1

            selectedDate = minDate
            selectedMinutes = minDateTimeMinutes
        } else {
            // To help with rounding
            val minDateTimeMinutesRoundedUp = minDateTimeMinutes.roundedToStep(1)
            val maxDateTimeMinutesRoundedDown = TimeUnit.MILLISECONDS.toMinutes(maxDateTime.time - maxDate.time).roundedToStep(-1)

            // The selection is first clamped to the raw bounds and only rounded afterwards.
            val selected = maxOf(minOf(config.selectedDateTime, maxDateTime), minDateTime)

            if (onlyOneDate && minDateTimeMinutesRoundedUp == maxDateTimeMinutesRoundedDown) {
                // Special small case when there are not many values to choose
                minMinutes = minDateTimeMinutesRoundedUp
                maxMinutes = minDateTimeMinutesRoundedUp

                selectedDate = minDate
                selectedMinutes = minDateTimeMinutesRoundedUp
                minutesStep = 1
            } else if (onlyOneDate && minDateTimeMinutesRoundedUp > maxDateTimeMinutesRoundedDown) {
                // Special edge case when there are no valid values to choose
                selectedDate = selected.startOfDay(calendar)
                // For example, a single day from 10:05 to 10:10 with a 15 minute step rounds to
                // 10:15 and 10:00, so the clamped selected time itself becomes the only value.
                selectedMinutes = TimeUnit.MILLISECONDS.toMinutes(selected.time - selectedDate.time)

                minMinutes = selectedMinutes
                maxMinutes = selectedMinutes
                minutesStep = 1
            } else {
                minMinutes = minDateTimeMinutesRoundedUp
                maxMinutes = maxDateTimeMinutesRoundedDown

                selectedDate = selected.startOfDay(calendar)
                // Rounds to the nearest step, e.g. with a 15 minute step 10:38 becomes 10:45.
                // A time past the last step of the day rounds down instead, staying on the same day.
                selectedMinutes = TimeUnit.MILLISECONDS.toMinutes(selected.time - selectedDate.time).roundedToStep(0)
                if (selectedMinutes >= TimeUnit.DAYS.toMinutes(1)) {
                    selectedMinutes = TimeUnit.MILLISECONDS.toMinutes(selected.time - selectedDate.time).roundedToStep(-1)
                }
                // Rounding can push the time outside the bounds on a boundary day, so it is pulled
                // back there; days in between accept any minute.
                if (onlyOneDate) {
                    selectedMinutes = selectedMinutes.coerceIn(minMinutes, maxMinutes)
                } else if (selectedDate == minDate) {
                    selectedMinutes = selectedMinutes.coerceAtLeast(minMinutes)
                } else if (selectedDate == maxDate) {
                    selectedMinutes = selectedMinutes.coerceAtMost(maxMinutes)
                }
            }
        }
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        // The day and AM/PM pickers stop at their ends, while the hour and minute pickers wrap
        // around.
        binding.datePicker.configurePicker(wrap = false)
        binding.hourPicker.configurePicker(wrap = true)
        binding.minutePicker.configurePicker(wrap = true)
        binding.amPmPicker.configurePicker(wrap = false)

        // The date picker's value is a calendar-day index counted from minDate, so it runs from 0
        // up to the index of maxDate.
        val maxIndex = numberOfDaysTo(maxDate)
        val today = Date().startOfDay(calendar)

        val todayIndex = numberOfDaysTo(today)

        // The today label replaces the formatted date only at today's index, and only when today
        // lies inside the range.
        val todayString = if (todayIndex in 0..maxIndex) context.getString(R.string.today) else ""
        val todayYear = today.year(calendar)

        binding.datePicker.minValue = 0
        binding.datePicker.maxValue = maxIndex
        binding.datePicker.value = numberOfDaysTo(selectedDate)
        binding.datePicker.setFormatter { i ->
            if (i == todayIndex) {
                todayString
            } else {
                val date = dateAtDayOffset(i)
                date.formatDateTime(timeZone, showYear = date.year(calendar) != todayYear).toString()
            }
        }
        // Hours 0..23 are shown on a 12-hour face, with 0 shown as "12" and 15 as "03"; the AM/PM
        // picker supplies the half.
        binding.hourPicker.setFormatter { i ->
            (if (i == 0) 12 else if (i <= 12) i else i - 12).toString().padStart(2, '0')
        }
        // The value is a step index, so with a 15 minute step index 3 reads "45".
        binding.minutePicker.setFormatter { i ->
            (i * minutesStep).toString().padStart(2, '0')
        }
        // Indices 2 and 3 are single fixed entries; the AM/PM listener falls to its else branch
        // for them and changes nothing.
        binding.amPmPicker.setFormatter { i ->
            when (i) {
                0, 2 -> "AM"
                else -> "PM"
            }
        }

        // Sets the first hour, minute and AM/PM ranges and values from the state computed in init.
        updateHourPicker()

        viewSubscriptions.add(binding.datePicker.valueChanges().subscribe { index ->
            selectedDate = dateAtDayOffset(index)
            updateHourPicker()
        })
        viewSubscriptions.add(binding.hourPicker.valueChanges().subscribe { hour ->
            addToSelectedMinutes(hour.toLong(), TimeUnit.HOURS)
        })
        viewSubscriptions.add(binding.minutePicker.valueChanges().subscribe { y ->
            addToSelectedMinutes((y * minutesStep).toLong(), TimeUnit.MINUTES)
        })
        // Switching half moves the hour by 12, so 15:20 becomes 03:20 after picking AM. The result
        // is kept within the hour picker's range, so on a boundary day it may stop at the first or
        // last allowed hour.
        viewSubscriptions.add(binding.amPmPicker.valueChanges().subscribe { i ->
            val hour = when (i) {
                AMPM.AM_INDEX -> {
                    (selectedMinutes / 60) - 12
                }
                AMPM.PM_INDEX -> {
                    (selectedMinutes / 60) + 12
                }
                else -> return@subscribe
            }
            binding.hourPicker.value = hour
                    .toInt()
                    .coerceIn(binding.hourPicker.minValue, binding.hourPicker.maxValue)

            addToSelectedMinutes(binding.hourPicker.value.toLong(), TimeUnit.HOURS)
        })

        // The zone name is shown only when it differs from the device default, since times are
        // otherwise read in the local zone.
        if (timeZone != TimeZone.getDefault()) {
            binding.timeZoneView.text = timeZone.getDisplayName(false, TimeZone.LONG, context.getLocale())
        } else {
            binding.timeZoneView.visibility = View.GONE
        }
    }

    /**
     * Adds the minutes as fixed milliseconds to the start of the selected day.
     */
    fun getSelectedDateTime() = Date(selectedDate.time + TimeUnit.MINUTES.toMillis(selectedMinutes))

    /**
     * Treats value as a target rather than a delta. HOURS replaces the hour and keeps the minutes:
     * picking 9 at 14:30 (870) adds -5 hours to give 570 (09:30), which is then clamped and
     * refreshes the minute and AM/PM ranges. MINUTES replaces only the minutes within the hour,
     * already limited by the minute picker's range. Other units are ignored.
     */
    private fun addToSelectedMinutes(value: Long, unit: TimeUnit) {
        when (unit) {
            TimeUnit.HOURS -> {
                val hour = value - (selectedMinutes / 60)
                selectedMinutes += unit.toMinutes(hour)
                clampSelectedMinutes()
                updatePickerRanges()
            }
            TimeUnit.MINUTES -> {
                val minuteStep = value - (selectedMinutes % 60)
                selectedMinutes += minuteStep
            }
            else -> {
            }
        }
    }

    /**
     * Boundary days are found from the date picker's position, not from selectedDate; in a
     * single-day range index 0 is both ends, and whichever bound is broken gets applied.
     */
    private fun clampSelectedMinutes() {
        // Special edge cases when there are only some valid values
        selectedMinutes = when {
            binding.datePicker.isAtMinValue() && selectedMinutes < minMinutes -> {
                minMinutes
            }
            binding.datePicker.isAtMaxValue() && selectedMinutes > maxMinutes -> {
                maxMinutes
            }
            else -> selectedMinutes
        }
    }

    /**
     * Needed after every date change: on the first day the hours start at minMinutes / 60 (585
     * gives 9), on the last they end at maxMinutes / 60, and otherwise they cover 0..23.
     */
    private fun updateHourPicker() {
        clampSelectedMinutes()

        binding.hourPicker.minValue = if (binding.datePicker.isAtMinValue()) (minMinutes / 60).toInt() else 0
        binding.hourPicker.maxValue = if (binding.datePicker.isAtMaxValue()) (maxMinutes / 60).toInt() else 23
        binding.hourPicker.value = (selectedMinutes / 60).toInt()

        updatePickerRanges()
    }

    /**
     * The minute index normally covers 0..59 / step (0..3 for a 15 minute step). The first hour of
     * the first day instead starts at (minMinutes % 60) / step, and the last hour of the last day
     * ends at (maxMinutes % 60) / step.
     */
    private fun updatePickerRanges() {
        if (binding.datePicker.isAtMinValue() && binding.hourPicker.isAtMinValue()) {
            binding.minutePicker.minValue = ((minMinutes % 60) / minutesStep).toInt()
        } else {
            binding.minutePicker.minValue = 0
        }
        if (binding.datePicker.isAtMaxValue() && binding.hourPicker.isAtMaxValue()) {
            binding.minutePicker.maxValue = ((maxMinutes % 60) / minutesStep).toInt()
        } else {
            binding.minutePicker.maxValue = (59 / minutesStep).toInt()
        }

        binding.minutePicker.value = ((selectedMinutes % 60) / minutesStep).toInt()

        // AM/PM can be changed only when the hour range spans both sides of noon; otherwise it is
        // pinned to a fixed entry.
        if ((binding.hourPicker.minValue < 12) && (binding.hourPicker.maxValue >= 12)) {
            binding.amPmPicker.minValue = AMPM.AM_INDEX
            binding.amPmPicker.maxValue = AMPM.PM_INDEX
            binding.amPmPicker.value = if (binding.hourPicker.value >= 12) AMPM.PM_INDEX else AMPM.AM_INDEX
        } else if (binding.hourPicker.minValue < 12) {
            binding.amPmPicker.minValue = AMPM.AM_INDEX2
            binding.amPmPicker.maxValue = AMPM.AM_INDEX2
            binding.amPmPicker.value = AMPM.AM_INDEX2
        } else {
            binding.amPmPicker.minValue = AMPM.PM_INDEX2
            binding.amPmPicker.maxValue = AMPM.PM_INDEX2
            binding.amPmPicker.value = AMPM.PM_INDEX2
        }
    }

    private fun Date.year(calendar: Calendar): Int {
        calendar.time = this
        return calendar[Calendar.YEAR]
    }

    /**
     * Steps restart at each full hour. With a step of 15, 638 (10:38) has 38 % 15 = 8, which is at
     * least 15 / 2 = 7, so it rounds up by 7 to 645. With a step of 25, 655 (10:55) rounds up to
     * 660 (11:00) or down to 650.
     */
    private fun Long.roundedToStep(
            // Positive number rounds up, negative rounds down
            rounding: Int
    ): Long {
        // Time is not a number that is uniformly divisible by N.
        // So parts need to be split up and rounded separately
        val partialMinutes = this % 60
        if (partialMinutes % minutesStep == 0L) {
            return this
        }
        return when {
            rounding > 0 || (rounding >= 0 && (partialMinutes % minutesStep) >= minutesStep / 2) -> {
                // Past the last step of the hour, rounding up stops at the top of the next hour.
                this + minOf(minutesStep - (partialMinutes % minutesStep), 60 - partialMinutes)
            }
            else -> {
                this - (partialMinutes % minutesStep)
            }
        }
    }

    /**
     * Removes the input filters from the picker's inner text field and sets whether the wheel
     * wraps.
     */
    fun NumberPicker.configurePicker(wrap: Boolean) {
        children.forEach {
            if (it is EditText) {
                it.filters = emptyArray()
            }
        }
        wrapSelectorWheel = wrap
    }

    private fun NumberPicker.isAtMinValue(): Boolean = value == minValue

    private fun NumberPicker.isAtMaxValue(): Boolean = value == maxValue

    /**
     * Adds whole calendar days in the picker's time zone, not fixed 24-hour spans.
     */
    private fun dateAtDayOffset(dayOffset: Int): Date {
        calendar.time = minDate
        calendar.add(Calendar.DATE, dayOffset)
        return calendar.time
    }

    // Number of calendar days from minDate to the given date
    private fun numberOfDaysTo(date: Date): Int {
        // Starts from an estimate based on elapsed milliseconds and corrects it one day at a time,
        // so days of other lengths in the zone still count as one. The date is expected to be a
        // start of day in this calendar, because the loop ends only on an exact match.
        var days = TimeUnit.MILLISECONDS.toDays(date.time - minDate.time).toInt()
        calendar.time = minDate
        calendar.add(Calendar.DATE, days)
        while (calendar.time != date) {
            when {
                calendar.time > date -> {
                    days--
                    calendar.add(Calendar.DATE, -1)
                }
                else -> {
                    days++
                    calendar.add(Calendar.DATE, 1)
                }
            }
        }
        return days
    }

    /**
     * Entries 0 and 1 are used when both halves can be picked, and 2 and 3 when only one half is
     * fixed.
     */
    private object AMPM {
        const val AM_INDEX = 0
        const val PM_INDEX = 1

        const val AM_INDEX2 = 2
        const val PM_INDEX2 = 3
    }

    /**
     * The bounds may be given in either order, and minutesStep is read in whole minutes.
     */
    class DateTimePickerConfig(
            val minDateTime: Date,
            val maxDateTime: Date,
            val selectedDateTime: Date,
            val timeZone: TimeZone,
            val minutesStep: Duration2
    )
}
