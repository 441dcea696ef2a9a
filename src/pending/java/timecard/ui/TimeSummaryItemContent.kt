package timecard.ui

import androidx.annotation.StringRes
import app.model.Duration

/**
 * Label resource and duration for one summary row; a zero duration is drawn dimmed.
 */
data class TimeSummaryItemContent(
  @StringRes val labelId: Int,
  val duration: Duration
)
