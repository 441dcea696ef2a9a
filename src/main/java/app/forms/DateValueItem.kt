/*
 * Shows an optional date as the formatted value text of a labelled item, or an empty string when
 * no date is set.
 */
package app.forms

import android.content.Context
import app.common.formatDateTime
import java.util.Date

internal abstract class DateValueItem : ValueLabelModel(R.string.hint_date) {

    var date: Date? = null

    override fun describeValue(context: Context): CharSequence =
        date?.let {
            it.formatDateTime().toString()
        } ?: ""
}
