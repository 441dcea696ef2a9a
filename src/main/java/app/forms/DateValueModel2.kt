/*
 * Pay-setting row that shows an optional date formatted in a given time zone, or no value text
 * while the date is null.
 */
package app.forms

import android.content.Context
import app.common.formatDateTime
import java.util.Date
import java.util.TimeZone

abstract class DateValueModel2 : PaySettingItemModel(
    labelStyleId = 2131953066
) {
    var date: Date? = null
    /**
     * timeZone is read only when date is non-null, and it must be set by then or the lateinit read
     * throws.
     */
    @set:JvmName("updateTimeZone")
    lateinit var timeZone: TimeZone

    override fun describeValue(context: Context): CharSequence? {
        return date?.let { date ->
            date.formatDateTime(timeZone).toString()
        }
    }
}
