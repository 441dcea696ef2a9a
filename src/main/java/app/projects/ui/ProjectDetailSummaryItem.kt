/*
 * Shows a ReportType's total in a timer-icon value field. The info text is its total label and the
 * value text is its total unit label, and both are null while projectInfo is unset.
 */
package app.projects.ui

import android.content.Context
import app.activity.ReportType
import app.auth.model.ValueFieldModel
import app.chart.format.getTotalLabel
import app.chart.format.getTotalUnitLabel
import com.elvotec.crew.R

abstract class ProjectDetailSummaryItem : ValueFieldModel(R.string.label_not_set, R.drawable.ic_timer_white, false) {
  open var projectInfo: ReportType? = null

  override fun createInfoText(context: Context): CharSequence? {
    return projectInfo?.let { it.getTotalLabel(context) }
  }

  override fun createValueText(context: Context): CharSequence? {
    return projectInfo?.let { it.getTotalUnitLabel(context) }
  }
}
