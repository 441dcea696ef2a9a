/*
 * Opens a ContentDialogFragment around a DateRangeDialog and turns the dialog's selected dates
 * into a range for onSelection. show must run first, since it stores the config that createContent
 * later passes to DateRangeDialog.create.
 */
package com.elvotec.core.presentation.component

import androidx.fragment.app.Fragment
import app.cache2.endOfDay
import app.cache2.startOfDay
import app.dialog2.ChoiceMarker
import java.util.Date

class DateRangePickerController(
        private val fragment: Fragment,
        private val onSelection: (ClosedRange<Date>?) -> Unit
) : ChoiceMarker, ContentDialogFragment.DialogContent {
    private var config: DateRangeDialog.Config = DateRangeDialog.Config()

    /**
     * A fragment of another type or a null selectedDates gives no callback at all; otherwise the
     * range runs from the start of the first listed day to the end of the last.
     */
    override fun onContentDismissed(displayFragment: Fragment) {
        (displayFragment as? DateRangeDialog)?.selectedDates?.let { dates ->
            // An empty selection is reported as no range
            onSelection(if (dates.isNotEmpty()) dates.first().startOfDay().rangeTo(dates.last().endOfDay()) else null)
        }
    }

    override fun createContent(): Fragment = DateRangeDialog.create(config)

    fun show(config: DateRangeDialog.Config) {
        this.config = config

        ContentDialogFragment(this).show(fragment.childFragmentManager, "DateRangePicker")
    }
}
