/*
 * A pay-setting row titled with the timezone string whose value text is the zone's display id.
 */
package app.forms

import android.content.Context
import app.ui.helpers.displayId
import com.elvotec.crew.R
import java.util.TimeZone

abstract class TimeZoneItemModel : PaySettingItemModel(R.string.timezone) {

    /**
     * Renames the setter on the JVM to updateTimeZone.
     */
    @set:JvmName("updateTimeZone")
    lateinit var timeZone: TimeZone

    override fun describeValue(context: Context) =
        timeZone.displayId()
}
