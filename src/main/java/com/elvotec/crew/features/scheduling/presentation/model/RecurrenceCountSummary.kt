/*
 * Summary row for a recurrence that ends after a number of occurrences, with a chevron and a
 * plural count text.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import app.auth.model.ValueFieldModel
import com.elvotec.crew.R

abstract class RecurrenceCountSummary : ValueFieldModel(
        R.string.reccur_end_on_count_label,
        R.drawable.ic_chevron_right,
        true
) {
    open var count = 0

    override fun createValueText(context: Context): CharSequence? {
        // A count of zero gives no value text, while 3 selects the plural form for 3 and inserts
        // 3.
        return if (count == 0) {
            null
        } else {
            context.resources.getQuantityString(R.plurals.recurrence_summary_end_after_occurrences, count, count)
        }
    }
}
