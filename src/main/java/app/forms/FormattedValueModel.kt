/*
 * Formats an optional duration as hours-and-minutes words for a duration row, returning null when
 * no duration is set.
 */
package app.forms

import android.content.Context
import app.cache2.Duration2
import app.common.formatHoursMinutesWords

abstract class FormattedValueModel : ValueItem(R.string.duration) {
  var value: Duration2? = null
  override fun valueText(context: Context) =
    value?.let { duration -> duration.formatHoursMinutesWords(context) }
}
