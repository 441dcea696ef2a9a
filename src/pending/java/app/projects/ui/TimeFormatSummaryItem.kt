package app.projects.ui

import android.content.Context
import app.activity.ReportType
import app.auth.model.ValueFieldModel
import app.chart.format.ChartLabelResources
import com.elvotec.crew.R

abstract class TimeFormatSummaryItem : ValueFieldModel(R.string.label_not_set, R.drawable.ic_format_align_left_white, false) {
  /**
   * Must be set before createValueText runs, because reading an unset lateinit property throws.
   */
  lateinit var timeFormat: ReportType.TimeFormat

  override fun createValueText(context: Context): CharSequence? {
    return ChartLabelResources.getDisplayModeLabel(timeFormat, context)
  }
}
