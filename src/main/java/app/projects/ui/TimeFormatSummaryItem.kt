/*
 * Shows the chosen time format's display-mode label as the value text of an align-icon field. The
 * value text is null while no format is set.
 */
package app.projects.ui

import android.content.Context
import app.activity.ReportType
import app.auth.model.ValueFieldModel
import app.chart.format.getDisplayModeLabel
import com.elvotec.crew.R

abstract class TimeFormatSummaryItem : ValueFieldModel(R.string.label_not_set, R.drawable.ic_format_align_left_white, false) {
  @JvmField var timeFormat: ReportType.TimeFormat? = null

  override fun createValueText(context: Context): CharSequence? {
    return timeFormat?.getDisplayModeLabel(context)
  }
}
