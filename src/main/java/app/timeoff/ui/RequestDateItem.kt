/*
 * Row showing the request date, formatted in the given time zone, under the request date label.
 */
package app.timeoff.ui

import android.content.Context
import app.common.formatDateTime
import com.airbnb.epoxy.EpoxyAttribute
import java.util.Date
import java.util.TimeZone

abstract class RequestDateItem : LabeledValueItem(R.string.request_date) {

  override fun summaryText(context: Context): CharSequence? {
    return requestDate.formatDateTime(timeZone, false)
  }

  /**
   * Both lateinit attributes must be set before bind, or reading them throws.
   */
  @EpoxyAttribute
  lateinit var requestDate: Date

  @EpoxyAttribute
  lateinit var timeZone: TimeZone
}
