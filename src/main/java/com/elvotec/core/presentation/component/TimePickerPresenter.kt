/*
 * Drives three NumberPickers (hour, minute and AM/PM) to choose a time of day between a lower and
 * an upper bound, holding the choice as a minute count in selectedMinutes. The init block
 * normalizes the config: the step is clamped, reversed bounds are swapped, and the hour picker's
 * range comes from the bounds. bind must run after construction; it sets formatters, positions the
 * hour picker, calls refreshPickers and subscribes to value changes. Hour and AM/PM changes pass
 * through applyStep, which rewrites the hour part, clamps to the bounds and rebuilds the minute
 * and AM/PM ranges. Minute picker values are step indices, not minutes.
 */
package com.elvotec.core.presentation.component

import android.text.InputFilter
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.children
import androidx.core.view.isVisible
import app.common.SubscriptionContainer
import app.common.valueChanges
import app.ui.binding.NumberPickerBinding
import app.cache2.Duration2
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimePickerPresenter(binding: NumberPickerBinding, config: TimePickerConfig) : BindingPresenter<NumberPickerBinding>(binding) {

    class TimePickerConfig(
        val minStartTime: Duration2,
        val maxEndTime: Duration2,
        val selectedTime: Duration2,
        val minutesStep: Duration2,
        val use24Hour: Boolean,
        val title: String?
        )

    private var is24Hour: Boolean
    private var minuteStep: Long

    private val calendar = Calendar.getInstance()
    private var minMinutes: Long
    private var maxMinutes: Long
    private var selectedMinutes: Long

    init {
        // Clamping keeps the divisor in refreshPickers nonzero: a step of 0 becomes 1 and 90
        // becomes 59.
        val minutesStep = config.minutesStep.inWholeMinutes.coerceIn(1, 59)
        minuteStep = minutesStep

        // Swapping guarantees minMinutes <= maxMinutes even if the config gives the bounds
        // reversed.
        val minStartTime = minOf(config.minStartTime, config.maxEndTime)
        val maxEndTime = maxOf(config.minStartTime, config.maxEndTime)

        minMinutes = minStartTime.inWholeMinutes
        maxMinutes = maxEndTime.inWholeMinutes
        selectedMinutes = config.selectedTime.inWholeMinutes

        // With a single allowed time the step drops to 1 so its minute stays representable: for
        // 09:07 with step 5, index 7/5 = 1 would show 05, while step 1 gives index 7.
        if (minStartTime == maxEndTime) {
            minuteStep = 1L 
            selectedMinutes = minMinutes
        }

        // Only whole hours count, so 08:30..17:15 gives an hour range of 8..17.
        binding.secondPicker.apply {
            minValue = minStartTime.inWholeHours.toInt()
            maxValue = maxEndTime.inWholeHours.toInt()
        }

        is24Hour = config.use24Hour

        binding.firstPicker.isVisible = !config.use24Hour
    }

    private fun NumberPicker.isAtMaxValue() = value == maxValue

    private fun NumberPicker.isAtMinValue() = value == minValue

    private fun TimePickerPresenter.refreshPickers() {
        val hourPicker = binding.secondPicker
        val minutePicker = binding.thirdPicker
        val amPmPicker = binding.firstPicker

        minutePicker.run {
            // On a boundary hour the minute range is cut to the bound: with min 08:30 and step 15,
            // hour 8 starts at index 2 (30), and with max 17:15, hour 17 ends at index 1 (15);
            // other hours show 0..3.
            minValue = if (hourPicker.isAtMinValue()) {
                ((minMinutes % 60) / minuteStep).toInt()
            } else {
                0
            }
            maxValue = if (hourPicker.isAtMaxValue()) {
                ((maxMinutes % 60) / minuteStep).toInt()
            } else {
                (59 / minuteStep).toInt()
            }
            value = ((selectedMinutes % 60) / minuteStep).toInt()
        }

        // 0/1: AM or PM selectable, 2: AM only, 3: PM only
        amPmPicker.run {
            // A range that crosses noon lets the user pick AM or PM, following the hour; a range
            // wholly before noon fixes the picker at 2; any other range, such as 13..20, fixes it
            // at 3.
            when {
                hourPicker.minValue < 12 && hourPicker.maxValue >= 12 -> {
                    minValue = 0
                    maxValue = 1
                    value = if (hourPicker.value >= 12) 1 else 0
                }

                hourPicker.minValue < 12 -> {
                    minValue = 2
                    maxValue = 2
                    value = 2
                }

                else -> {
                    minValue = 3
                    maxValue = 3
                    value = 3
                }
            }
        }
    }

    private fun applyStep(step: Long, unit: TimeUnit, ) {
        when (unit) {
            TimeUnit.HOURS -> {
                // Replaces the hour part and keeps the minutes: 585 (09:45) with step 11 gives 585
                // + 60*(11-9) = 705 (11:45).
                selectedMinutes += unit.toMinutes(step - (selectedMinutes / 60))
                clampSelected()
                refreshPickers()
            }
            // Replaces only the minute part and leaves the pickers unchanged: 585 with step 30
            // gives 585 + (30-45) = 570 (09:30).
            TimeUnit.MINUTES -> selectedMinutes += (step - selectedMinutes % 60)
            else -> Unit
        }
    }

    /**
     * Checks a bound only while the hour picker sits on that boundary hour: with min 08:30, 08:15
     * becomes 510.
     */
    private fun clampSelected() {
        val hourPicker = binding.secondPicker
        selectedMinutes = when {
            hourPicker.isAtMinValue() && selectedMinutes < minMinutes -> minMinutes
            hourPicker.isAtMaxValue() && selectedMinutes > maxMinutes -> maxMinutes
            else -> selectedMinutes
        }
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        val hourPicker = binding.secondPicker
        hourPicker.configurePicker(wrapWheel = true)

        val minutePicker = binding.thirdPicker
        minutePicker.configurePicker(wrapWheel = true)

        val amPmPicker = binding.firstPicker
        amPmPicker.configurePicker(wrapWheel = false)

        fun formatTwoDigits(value: Int): String = value.toString().padStart(2, '0')
        fun formatHour12(hour: Int): String {
            val twelveHourFormat = when {
                // Midnight shows as 12, noon stays 12 and 13 shows as 01.
                hour == 0 -> 12
                hour <= 12 -> hour
                else -> hour - 12
            }
            return twelveHourFormat.toString().padStart(2, '0')
        }

        // Turns a step index back into minutes: index 3 with step 15 shows 45.
        fun formatMinute(value: Int): String = ((value * minuteStep)).toString().padStart(2, '0')
        // Matches the encoding in refreshPickers: 0 and 2 read AM, 1 and 3 read PM.
        fun amPmLabel(value: Int): String = if (value == 0 || value == 2) "AM" else "PM"

        if (is24Hour) {
            hourPicker.setFormatter(::formatTwoDigits)
        } else {
            hourPicker.setFormatter(::formatHour12)
        }

        minutePicker.setFormatter(::formatMinute)
        amPmPicker.setFormatter(::amPmLabel)

        // The hour picker must hold the selected hour before refreshPickers, which reads its value
        // to choose the minute and AM/PM ranges.
        hourPicker.value = getSelectedTime().inWholeHours.toInt()

        refreshPickers()

        hourPicker.valueChanges().subscribe { value ->
            applyStep(value.toLong(), TimeUnit.HOURS)
        }.apply(viewSubscriptions::add)

        minutePicker.valueChanges().subscribe { value ->
            applyStep(value * minuteStep, TimeUnit.MINUTES)
        }.apply(viewSubscriptions::add)

        amPmPicker.valueChanges().subscribe { value ->
            val newHour = when (value) {
                // AM moves the hour back 12 and PM moves it forward 12; the result is coerced into
                // the hour range, so 14 with a minimum of 8 switches to 8, not 2.
                0 -> (selectedMinutes / 60) - 12
                1 -> 12 + (selectedMinutes / 60)
                else -> return@subscribe // fixed AM or PM, nothing to switch
            }

            hourPicker.value = newHour.toInt().coerceIn(hourPicker.minValue, hourPicker.maxValue)

            // applyStep takes the coerced value, so selectedMinutes follows what the hour picker
            // shows.
            applyStep(hourPicker.value.toLong(), TimeUnit.HOURS)
        }.apply(viewSubscriptions::add)
    }

    fun getSelectedTime(): Duration2 = Duration2.fromMinutes(selectedMinutes)

    /**
     * Clears input filters on the picker's EditText children; the wheel wraps for hours and
     * minutes but not for AM/PM.
     */
    fun NumberPicker.configurePicker(wrapWheel: Boolean) {
        this.children.forEach {
            if (it is EditText) {
                it.filters = emptyArray<InputFilter>()
            }
        }

        this.wrapSelectorWheel = wrapWheel
    }
}
