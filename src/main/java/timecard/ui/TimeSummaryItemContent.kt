/*
 * Pairs a label string resource with the duration a summary row shows.
 */
package timecard.ui

import androidx.annotation.StringRes
import app.cache2.Duration2 as Duration

data class TimeSummaryItemContent(
  @StringRes val labelId: Int,
  val duration: Duration
)
