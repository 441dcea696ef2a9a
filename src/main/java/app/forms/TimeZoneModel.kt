/*
 * Shows the required time zone's displayId as the row value; timeZone must be set before binding.
 */
package app.forms

import android.content.Context
import app.ui.helpers.displayId
import java.util.TimeZone

abstract class TimeZoneModel : ValueItem(R.string.time_zone) {
  @set:JvmName("updateTimeZone")
  lateinit var timeZone: TimeZone

  override fun valueText(context: Context) =
    timeZone.displayId()
}
