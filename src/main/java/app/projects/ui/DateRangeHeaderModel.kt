/*
 * Header row model for a date range. It shows no value text while dateRange is null, and otherwise
 * the range formatted by formatDateRange; subclasses may override dateRange.
 */
package app.projects.ui

import android.content.Context
import app.auth.model.ValueFieldModel
import app.common.formatDateRange
import com.elvotec.crew.R
import java.util.Date
import kotlin.ranges.ClosedRange

abstract class DateRangeHeaderModel : ValueFieldModel(R.string.date_range, R.drawable.action_bar_button_date_picker, false) {
    open var dateRange: ClosedRange<Date>? = null

    override fun createValueText(context: Context): CharSequence? = dateRange?.formatDateRange()
}
