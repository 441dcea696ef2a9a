/*
 * Base for rows whose value is a date: subclasses supply date, and valueText, sealed here, formats
 * it in timeZone.
 */
package timecard.ui

import android.content.Context
import androidx.annotation.StringRes
import app.common.formatTime
import com.airbnb.epoxy.EpoxyAttribute
import java.util.Date
import java.util.TimeZone

abstract class DateItemModel(
  @StringRes private val labelResId: Int,
  @StringRes private val valueResId: Int = 0,
) : TimeTrackingItemModel(labelResId, valueResId) {

  @EpoxyAttribute @set:JvmName("setTimeZone2") lateinit var timeZone: TimeZone

  /**
   * Null gives null value text, so valueResId is passed as the fallback.
   */
  protected abstract val date: Date?

  final override fun valueText(context: Context): String? =
    date?.formatTime(timeZone = timeZone)?.toString()
}
