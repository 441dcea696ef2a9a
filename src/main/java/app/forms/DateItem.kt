/*
 * A date row that formats its optional date in the given time zone. With no date, its value is
 * null.
 */
package app.forms

import android.content.Context
import app.common.formatDateTime
import com.airbnb.epoxy.EpoxyAttribute
import java.util.Date
import java.util.TimeZone

abstract class DateItem : BaseLabelItem(fieldLabelId = R.string.label_date) {

  var date: Date? = null
  /**
   * This must be assigned before describeValue runs with a non-null date, or lateinit access
   * throws.
   */
  @EpoxyAttribute lateinit var timeZone: TimeZone

  override fun describeValue(context: Context): CharSequence? = date?.let {
    it.formatDateTime(timeZone = timeZone).toString()
  }
}
