/*
 * Binds one text view to the model's text.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemStatementLabelBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class StatementLabelModel : BindingModel<SchedulingItemStatementLabelBinding>(SchedulingItemStatementLabelBinding::bind, R.layout.scheduling_item_statement_label) {

    var text: String? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        with(holder.binding as SchedulingItemStatementLabelBinding) {
            this.text.text = this@StatementLabelModel.text
        }
    }
}
