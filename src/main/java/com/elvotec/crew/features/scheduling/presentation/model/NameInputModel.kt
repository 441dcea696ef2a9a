/*
 * Epoxy row with a text field for a label name, which reports every trimmed text change to
 * onChanged. Both bind overloads go through bindName. It reapplies the input filter and the
 * required-field error state on each bind, but writes name into the field only when resetText is
 * true.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.common.addInputFilter
import app.common.trimmedTextChanges
import app.common.updateError
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModel
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemLabelNameBinding

internal abstract class NameInputModel : ListItemModel<SchedulingItemLabelNameBinding>(SchedulingItemLabelNameBinding::bind, R.layout.scheduling_item_label_name) {

    @EpoxyAttribute
    open var isReadOnly: Boolean = false

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute(DoNotHash)
    lateinit var onChanged: (String) -> Unit

    override fun bind(holder: BindingHolder) {
        bindName(holder, true)
    }

    /**
     * If the previous model here was also a NameInputModel, the field keeps its current text, so a
     * rebind after typing does not overwrite the user's input. Any other previous model counts as
     * a fresh row, so name is written in.
     */
    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        bindName(holder, previouslyBoundModel !is NameInputModel)
    }

    private fun bindName(holder: BindingHolder, resetText: Boolean) {
        holder.dispose()
        val binding = holder.binding as SchedulingItemLabelNameBinding
        binding.labelInput.addInputFilter()
        binding.labelContainer.updateError(R.string.validation_field_required, !isReadOnly)
        if (resetText) binding.labelInput.setText(name)

        holder.subscriptions.add(
            binding.labelInput.trimmedTextChanges()
                .subscribe { text -> onChanged(text) }
        )
    }
}
