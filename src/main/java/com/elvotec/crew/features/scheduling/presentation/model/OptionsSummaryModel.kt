/*
 * Value field that summarizes a recurrence rule under a fixed label string and sync icon.
 * createValueText formats options with formatRecurrenceSummary and returns null when options is
 * null.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import app.auth.model.ValueFieldModel
import com.airbnb.epoxy.EpoxyAttribute
import com.elvotec.crew.R
import recurrence.RecurringRule
import recurrence.format.formatRecurrenceSummary as formatRecurringRule

internal abstract class OptionsSummaryModel : ValueFieldModel(R.string.recurrence_editor_summary_label, R.drawable.sync, false) {

    @EpoxyAttribute
    open var options: RecurringRule? = null

    override fun createValueText(context: Context): CharSequence? = options?.let { it.formatRecurringRule(context) }

}
