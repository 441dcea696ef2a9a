/*
 * Shows a TimeGroup's period label as the value text of a calendar-icon field, and null while
 * workItem is unset.
 */
package app.projects.ui

import android.content.Context
import app.activity.TimeGroup
import app.auth.model.ValueFieldModel
import app.chart.format.getPeriodLabel
import com.elvotec.crew.R

abstract class WorkSummaryItem : ValueFieldModel(R.string.label_not_set, R.drawable.ic_calendar_white, false) {
  open var workItem: TimeGroup? = null

  override fun createValueText(context: Context): CharSequence? {
    return workItem?.let { it.getPeriodLabel(context) }
  }
}
