/*
 * Shows a range calendar whose bounds, preselection and rules come from a Config parcel stored in
 * the fragment arguments by create(). onViewCreated subscribes the done, close and reset clicks,
 * then configureCalendar clamps the preselected dates into the allowed bounds and initialises the
 * picker in range mode. Tapping done runs validateSelection, which either shows an alert through
 * showAlert or stores the picker's dates in selectedDates and dismisses the parent
 * ContentDialogFragment. onDateSelected keeps a limit of one down to a single picked date.
 */
package com.elvotec.core.presentation.component

import app.dialog2.ConfirmDialogBuilder
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.savvi.rangedatepicker.CalendarPickerView
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreDialogDateRangeChooserBinding
import app.common.clicks
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showDialog
import app.cache2.endOfDay
import app.cache2.startOfDay
import app.core.device.getLocale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateRangeDialog : BaseBindingFragment<CoreDialogDateRangeChooserBinding>(CoreDialogDateRangeChooserBinding::inflate),
    CalendarPickerView.OnDateSelectedListener {

    data class Config(
        val minDate: Date = Date(),
        val maxDate: Date = Date(),
        val startDate: Date? = null,
        val endDate: Date? = null,
        val scrollToDate: Date? = null,
        val requireSelection: Boolean = false,
        val selectionLimit: Int = 0,
        val dateRangeRequiredErrorMsgId: Int = R.string.dateRangeNoDatesMsg,
    ) : Parcelable {

        /**
         * A selectionLimit of zero or below means no limit is checked.
         */
        val hasSelectionLimit: Boolean
            get() = selectionLimit > 0

        override fun describeContents(): Int = 0

        /**
         * The order of writes must match the order of reads in createFromParcel, because the
         * parcel holds no field names.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeSerializable(minDate)
            writeSerializable(maxDate)
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeSerializable(scrollToDate)
            // The Boolean travels as an Int; createFromParcel treats any non-zero value as true.
            writeInt(if (requireSelection) 1 else 0)
            writeInt(selectionLimit)
            writeInt(dateRangeRequiredErrorMsgId)
        }

        class ConfigCreator : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config = Config(
                minDate = parcel.readSerializable() as Date,
                maxDate = parcel.readSerializable() as Date,
                startDate = parcel.readSerializable() as Date?,
                endDate = parcel.readSerializable() as Date?,
                scrollToDate = parcel.readSerializable() as Date?,
                requireSelection = parcel.readInt() != 0,
                selectionLimit = parcel.readInt(),
                dateRangeRequiredErrorMsgId = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = ConfigCreator()
        }
    }

    /**
     * With no arguments or no stored parcel, the default Config is used, whose bounds are both the
     * current moment.
     */
    private val config by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(configKey, Config::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Config>(configKey)
            }
        } ?: Config()
    }

    // dates confirmed with the done button
    var selectedDates: List<Date>? = null
        private set

    private fun configureCalendar() {
        val config = config
        val maxDate = config.maxDate.startOfDay()
        // If minDate is not before maxDate's start of day, both bounds collapse to that day. For
        // example, a min of 10 March 15:00 and a max of 10 March 09:00 both become 10 March 00:00.
        val minDate = if (config.minDate >= maxDate) maxDate else config.minDate
        // keep the preselected range inside the allowed bounds
        val selectedDates = listOf(
            config.startDate?.let { if (it < minDate) minDate else minOf(it, maxDate) },
            config.endDate?.let { if (it > maxDate) maxDate else maxOf(it, minDate) },
        ).filterNotNull()
        // Each bound is clamped separately, so a startDate of 1 March with a minDate of 5 March
        // becomes 5 March. A null start or end is dropped rather than replaced.
        val context = requireContext()
        val locale = context.getLocale()
        // The reset button is hidden only when nothing is preselected; onDateSelected shows it
        // again.
        binding.resetButton.isGone = selectedDates.isEmpty()
        val calendarPickerView = binding.calendar
        // The upper bound passed in is the end of the max day, so that whole day can still be
        // picked.
        calendarPickerView.init(
            minDate,
            maxDate.endOfDay(),
            TimeZone.getDefault(),
            locale,
            SimpleDateFormat("MMMM yyyy", locale),
        )
            .inMode(CalendarPickerView.SelectionMode.RANGE)
            .apply { if (selectedDates.isNotEmpty()) withSelectedDates(selectedDates) }

        // Scrolling is needed only without a preselection. A scrollToDate that is missing or
        // outside [minDate, maxDate] falls back to maxDate.
        if (selectedDates.isEmpty()) {
            val scrollToDate = config.scrollToDate
            calendarPickerView.scrollToDate(
                if (scrollToDate != null && scrollToDate <= maxDate && scrollToDate >= minDate) scrollToDate else maxDate
            )
        }

        calendarPickerView.setOnDateSelectedListener(this)

        if (config.selectionLimit == 1) {
            binding.toolbar.setTitle(R.string.datePickerTitleOneDate)
        }
    }

    /**
     * Returns true only when both checks pass. An empty selection is reported before an over-limit
     * one.
     */
    private fun validateSelection(): Boolean {
        val config = config
        if (config.requireSelection && binding.calendar.selectedDates.isEmpty()) {
            showAlert { setMessage(config.dateRangeRequiredErrorMsgId) }
        } else if (config.hasSelectionLimit && binding.calendar.selectedDates.size > config.selectionLimit) {
            showAlert { setMessage(getSelectionLimitMessage(config)) }
        } else {
            return true
        }

        return false
    }

    private fun showAlert(setUp: ConfirmDialogBuilder.() -> Unit) {
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }
        // Reading viewLifecycleOwner throws when there is no view, so the throw is turned into
        // null here.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
        } else if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
        } else {
            val dialog = ConfirmDialogBuilder(activity).apply {
                setUp()
                setPositiveAction(R.string.ok) {}
            }.create()
            dialog.show()
            // The dialog is passed along with the view's lifecycle owner, after show().
            activity.showDialog(lifecycleOwner, dialog, null)
        }
    }

    /**
     * Splits the limit into whole weeks and leftover days. For example, 10 gives "1 week" and "3
     * days", joined by a space into the limit message. Returns an empty string when the fragment
     * has no context.
     */
    private fun getSelectionLimitMessage(config: Config): String {
        return context?.resources?.run {
            val numberOfWeeks = (config.selectionLimit / 7)
            val additionalDays = (config.selectionLimit % 7)
            val values = mutableListOf<String>()

            if (numberOfWeeks > 0) {
                getQuantityString(R.plurals.weeks, numberOfWeeks, numberOfWeeks)
                    .also(values::add)
            }

            if (additionalDays > 0) {
                getQuantityString(R.plurals.days, additionalDays, additionalDays)
                    .also(values::add)
            }

            getString(R.string.datePickerLimitMsg, values.joinToString(separator = " "))
        }.orEmpty()
    }

    override fun onDateSelected(date: Date) {
        binding.resetButton.isVisible = true
        // In range mode a second tap extends the selection. With a limit of one, the selection is
        // reset so that only the tapped date stays selected.
        if (config.selectionLimit == 1 && binding.calendar.selectedDates.size > 1) {
            binding.calendar.clearSelectedDates()
            binding.calendar.selectDate(date)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneButton
            .clicks()
            .subscribe { _ ->
                if (validateSelection()) {
                    // selectedDates changes only after validation passes, so it keeps its earlier
                    // value when the dialog is closed another way.
                    selectedDates = binding.calendar.selectedDates
                    (parentFragment as? ContentDialogFragment)?.dismiss()
                }
            }
            .also(disposables::add)
        binding.toolbar
            .navigationClicks()
            .subscribe { (parentFragment as? ContentDialogFragment)?.dismiss() }
            .also(disposables::add)
        binding.resetButton
            .clicks()
            .subscribe {
                // Hidden with isInvisible rather than isGone, unlike configureCalendar.
                binding.resetButton.isInvisible = true
                binding.calendar.clearSelectedDates()
            }
            .also(disposables::add)
        // The calendar is set up after the click subscriptions are registered, so its listener is
        // attached last.
        configureCalendar()
    }

    override fun onDateUnselected(date: Date) {}

    companion object {
        private const val configKey = "configKey"

        /**
         * The Config goes into the arguments under configKey, where the lazy config property reads
         * it back.
         */
        fun create(config: Config): DateRangeDialog = DateRangeDialog().apply {
            arguments = Bundle().apply { putParcelable(configKey, config) }
        }
    }
}
