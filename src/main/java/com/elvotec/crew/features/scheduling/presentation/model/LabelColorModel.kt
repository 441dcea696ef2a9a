/*
 * Epoxy list row showing one label color: bind marks the row selected or not, writes the color's
 * name and tint, and forwards row clicks to onClicked with that color. color and onClicked are
 * lateinit, so both must be set before bind runs.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.common.clicks
import checklist.setTintFromRgb
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemLabelColorBinding
import recurrence.LabelColor

internal abstract class LabelColorModel : ListItemModel<SchedulingItemLabelColorBinding>(SchedulingItemLabelColorBinding::bind, R.layout.scheduling_item_label_color) {

    @EpoxyAttribute
    lateinit var color: LabelColor

    @EpoxyAttribute
    open var isSelected: Boolean = false

    /**
     * DoNotHash keeps the callback out of Epoxy's model hash, so a new lambda on each rebuild does
     * not mark the row changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onClicked: (LabelColor) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as SchedulingItemLabelColorBinding
        binding.imageView.isSelected = isSelected
        binding.colorView.text = color.name
        binding.colorView.setTintFromRgb(color.rgbColor)

        holder.subscriptions.add(
            binding.root.clicks()
                .subscribe { onClicked(color) }
        )
    }
}
