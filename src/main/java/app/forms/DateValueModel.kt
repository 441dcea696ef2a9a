/*
 * Formats the lateinit start date with formatDateTime as the row's value text; startDate must be
 * set before binding.
 */
package app.forms

import android.content.Context
import app.common.formatDateTime
import java.util.Date

abstract class DateValueModel : ValueLabelModel(R.string.start_date) {
  @set:JvmName("updateStartDate")
  lateinit var startDate: Date
  override fun describeValue(context: Context) =
    startDate.formatDateTime().toString()
}
