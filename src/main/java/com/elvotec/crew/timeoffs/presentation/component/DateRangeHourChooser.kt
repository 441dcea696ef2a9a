/*
 * Wraps a DateRangeHourDialog in a ContentDialogFragment and passes the chosen day range and hours
 * to onSelection. show stores the config first, and createContent later reads it, so the config
 * must be set before the dialog builds its content. When the content is dismissed, the selected
 * dates are widened to whole days before they are reported.
 */
package com.elvotec.crew.timeoffs.presentation.component

import androidx.fragment.app.Fragment
import com.elvotec.core.presentation.component.ContentDialogFragment
import app.cache2.Duration2
import app.cache2.endOfDay
import app.cache2.startOfDay
import app.dialog2.ChoiceMarker
import java.util.Date

class DateRangeHourChooser(
    private val hostFragment: Fragment,
    private val onSelection: (ClosedRange<Date>, Duration2) -> Unit
) : ChoiceMarker, ContentDialogFragment.DialogContent {

  /**
   * The default config is used until show replaces it.
   */
  private var config = DateRangeHourDialog.Config()

  override fun onContentDismissed(displayFragment: Fragment) {
    // If the shown fragment is not a DateRangeHourDialog, or no dates were selected, nothing is
    // reported.
    val selectedRange =
        (displayFragment as? DateRangeHourDialog)?.selectedDates?.takeIf { it.any() } ?: return
    val selectedHours = (displayFragment as? DateRangeHourDialog)?.selectedHours ?: return
    // The range runs from the start of the first selected date to the end of the last one, so a
    // single date gives a one-day range.
    onSelection(selectedRange.first().startOfDay()..selectedRange.last().endOfDay(), selectedHours)
  }

  override fun createContent(): Fragment {
    return DateRangeHourDialog.newInstance(config)
  }

  fun show(config: DateRangeHourDialog.Config) {
    this.config = config
    ContentDialogFragment(this)
        .show(hostFragment.childFragmentManager, "DateRangeHourChooser")
  }
}
