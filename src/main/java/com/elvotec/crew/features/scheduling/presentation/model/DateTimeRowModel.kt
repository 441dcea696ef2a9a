/*
 * Supplies the value text for a date form row that inherits ValueFieldModel's label, calendar icon
 * and optional flag. A null date gives no text. When isShiftedByZone holds for timeZone, the full
 * date-time format is used. Otherwise the plain format is shown in the background color, followed
 * by a space and a hint string in the secondary text color.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import checklist.isShiftedByZone
import com.elvotec.crew.R
import app.common.formatDateTime
import app.common.formatFullDateTime
import app.common.getThemeColor
import java.util.Date
import java.util.TimeZone
import app.auth.model.ValueFieldModel

abstract class DateTimeRowModel(
    labelRes: Int,
    isOptional: Boolean
) : ValueFieldModel(labelRes, R.drawable.ic_baseline_calendar_today_24, isOptional) {
    var date: Date? = null
    /**
     * timeZone is lateinit, so it must be set before createValueText runs with a non-null date, or
     * reading it throws.
     */
    lateinit var timeZone: TimeZone

    override fun createValueText(context: Context): CharSequence? {
        val date = date ?: return null
        return if (date.isShiftedByZone(timeZone)) {
            date.formatFullDateTime(timeZone, forceTimeZoneName = false)
        } else {
            buildSpannedString {
                val color = context.getThemeColor(R.attr.backgroundColor)
                color(color) {
                    append(date.formatDateTime(timeZone, forceTimeZoneName = false))
                }
                append(" ")
                val hintColor = context.getThemeColor(R.attr.secondaryTextColor)
                color(hintColor) {
                    append(context.getText(R.string.schedulingTaskBuilder_getMance_location))
                }
            }
        }
    }
}
