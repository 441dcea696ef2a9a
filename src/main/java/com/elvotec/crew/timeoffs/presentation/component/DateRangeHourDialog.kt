/*
 * A fragment, hosted inside a ContentDialogFragment, in which the user picks a date range on a
 * range calendar and a duration, exposed afterwards through selectedDates and selectedHours.
 * newInstance stores a Config in the arguments, and config reads it back lazily for setupCalendar
 * and resetDurationPicker. The Done button validates, copies the calendar selection and dismisses
 * the parent; toolbar navigation dismisses without setting selectedDates. The month buttons scroll
 * the calendar with two Calendar cursors that move together one month at a time.
 */
package com.elvotec.crew.timeoffs.presentation.component

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import com.savvi.rangedatepicker.CalendarPickerView
import com.elvotec.core.presentation.component.BaseBindingFragment
import com.elvotec.core.presentation.component.ContentDialogFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsDateRangeHoursDialogBinding
import app.common.clicks
import common.bindDialogToLifecycle as dismissOnDestroy
import app.common.formatDateRange
import app.common.formatDuration
import app.common.logDialogError as logError
import app.common.navigationClicks
import common.showDurationPicker
import app.cache2.Duration2
import app.cache2.endOfDay
import app.cache2.startOfDay
import app.core.device.getLocale
import app.dialog2.ConfirmDialogBuilder
import geo.rangeOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize

/**
 *  A dialog for selecting a date range and the number of hours to associate with it.
 */
class DateRangeHourDialog : BaseBindingFragment<TimeoffsDateRangeHoursDialogBinding>(TimeoffsDateRangeHoursDialogBinding::inflate) {

    /**
     * minDate and maxDate bound the calendar, while startDate and endDate are the initial
     * selection, clamped in setupCalendar. The date defaults are the moment the Config is built.
     */
    @Parcelize
    data class Config(
        val minDate: Date = Date(),
        val maxDate: Date = Date(),
        val startDate: Date = Date(),
        val endDate: Date? = null,
        /**
         * Initial value of the hours selection.
         */
        val numberOfHours: Duration2 = Duration2.ZERO,
        val scrollToDate: Date? = null,
        val requireSelection: Boolean = false,
        val selectionLimit: Int = 0,
        @StringRes
        val dateRangeRequiredErrorMsgId: Int = R.string.error_not_set,
    ) : Parcelable

    companion object {

        private const val CONFIG_KEY = "configKey"

        fun newInstance(config: Config): DateRangeHourDialog {
            return DateRangeHourDialog().apply {
                arguments = Bundle().apply { putParcelable(CONFIG_KEY, config) }
            }
        }

    }

    /**
     * Stays null until Done passes validation, so a caller that sees null after dismissal knows
     * the user closed without confirming.
     */
    var selectedDates: List<Date>? = null
        private set
    /**
     * The cursors start one month before and after the creation time, not around the date scrolled
     * to in setupCalendar. advanceMonth and retreatMonth shift both by one month after each
     * scroll.
     */
    private var visibleStart: Calendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, -1)
    }
    private var visibleEnd: Calendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, 1)
    }
    /**
     * Hours picked by the user, reset from [Config.numberOfHours].
     */
    var selectedHours: Duration2 = Duration2.ZERO
        private set


    /**
     * Read on first use. The typed getParcelable is used from API 33, and missing arguments fall
     * back to a default Config whose dates are all the current time.
     */
    private val config by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(CONFIG_KEY, Config::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Config>(CONFIG_KEY)
            }
        } ?: Config()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += binding.doneButton.clicks().subscribe {
            if (validateSelection()) {
                selectedDates = binding.calendarLayout.calendarPicker.selectedDates
                (parentFragment as? ContentDialogFragment)?.dismiss()
            }
        }
        disposables += binding.durationPickerSectionLayout.root
            .clicks()
            .subscribe {
                // The bounds keep the picked duration strictly between zero and 24 hours, 1 ms
                // inside each end. The info text shows the current calendar range when one is
                // selected.
                showDurationPicker(
                    duration = Duration2.ofHours(0).plus(Duration2.ofMilliseconds(1)),
                    maxDuration = Duration2.ofHours(24).minus(Duration2.ofMilliseconds(1)),
                    duration2 = selectedHours,
                    infoText = binding.calendarLayout.calendarPicker.selectedDates?.rangeOf()?.formatDateRange(),
                    completion = { hours ->
                        selectedHours = hours
                        updateSelectedHoursText()
                    },
                    secondsEnabled = true
                )
            }
        disposables += binding.toolbar.navigationClicks().subscribe {
            (parentFragment as? ContentDialogFragment)?.dismiss()
        }
        disposables += binding.calendarLayout.previousMonthButton.clicks().subscribe {
            retreatMonth()
        }
        disposables += binding.calendarLayout.nextMonthButton.clicks().subscribe {
            advanceMonth()
        }

        setupCalendar()
        resetDurationPicker()
    }

    private fun setupCalendar() = with(config) {
        // maxDay is the start of the last allowed day. The calendar's upper bound is passed as the
        // end of that same day, so the whole day stays inside the range.
        val maxDay = maxDate.startOfDay()
        val startDate = if (minDate < maxDay) minDate else maxDay
        // Selected dates are clamped into the visible calendar range
        val visibleEndDate = endDate?.let {
            if (it > maxDay) {
                maxDay
            } else {
                maxOf(it, startDate)
            }
        }

        // Example: minDate Jan 10 and maxDate Mar 5 15:00 give maxDay Mar 5 00:00. A startDate of
        // Jan 3 becomes Jan 10, and an endDate of Apr 1 becomes Mar 5. A null endDate is dropped
        // by filterNotNull, so only the start is preselected.
        val visibleDates = listOf(
            if (this.startDate < startDate) startDate else minOf(this.startDate, maxDay),
            visibleEndDate,
        ).filterNotNull()

        val currentLocale = requireContext().getLocale()
        binding.calendarLayout.calendarPicker
            .init(
                startDate,
                maxDay.endOfDay(),
                TimeZone.getDefault(),
                currentLocale,
                SimpleDateFormat("MMMM yyyy", currentLocale),
            )
            .inMode(CalendarPickerView.SelectionMode.RANGE)
            .withSelectedDates(visibleDates)
        // Without scrollToDate the calendar opens on the last allowed day.
        binding.calendarLayout.calendarPicker.scrollToDate(scrollToDate ?: maxDay)
    }

    private fun resetDurationPicker() {
        // Runs on every view creation, so a hours value picked before the view was recreated is
        // replaced by the Config value.
        selectedHours = config.numberOfHours
        binding.durationPickerSectionLayout.resetButton.setText(R.string.reset_all_caps)
        updateSelectedHoursText()
    }

    private fun advanceMonth() {
        binding.calendarLayout.calendarPicker.scrollToDate(visibleEnd.time)
        visibleStart.add(Calendar.MONTH, 1)
        visibleEnd.add(Calendar.MONTH, 1)
    }

    private fun retreatMonth() {
        binding.calendarLayout.calendarPicker.scrollToDate(visibleStart.time)
        visibleStart.add(Calendar.MONTH, -1)
        visibleEnd.add(Calendar.MONTH, -1)
    }

    private fun updateSelectedHoursText() {
        binding.durationPickerSectionLayout.durationPickerText.text =
            selectedHours.formatDuration(requireContext(), omitZeroParts = false)
    }

    private fun validateSelection(): Boolean {
        // When requireSelection is false, Done accepts any selection, including an empty one.
        if (config.requireSelection && binding.calendarLayout.calendarPicker.selectedDates.isEmpty()) {
            val activity = activity
            if (activity == null) {
                logError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when the fragment has no view; runCatching turns that
                // into null.
                val owner = runCatching { viewLifecycleOwner }.getOrNull()
                if (owner == null) {
                    logError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logError("Calling showAlert when activity is finishing")
                } else {
                    val builder = ConfirmDialogBuilder(activity)
                    builder.setMessage(config.dateRangeRequiredErrorMsgId)
                    builder.setPositiveButton(2131952969, null)
                    val dialog = builder.create()
                    dialog.show()
                    dismissOnDestroy(activity, owner, dialog, null)
                }
            }
            // Returns false whether or not the alert could be shown, so an invalid selection never
            // dismisses the dialog.
            return false
        }
        return true
    }

}
