/*
 * Epoxy list row for one label: bind sets the name, tint and selected state, and forwards row
 * clicks to onClicked with that label. When isEditable is true, an edit button is shown and its
 * clicks go to onEditClicked. Otherwise the button is GONE and gets no subscription.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.view.View
import app.common.clicks
import checklist.setTintFromRgb
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemLabelBinding
import recurrence.Label

internal abstract class LabelItemModel : ListItemModel<SchedulingItemLabelBinding>(SchedulingItemLabelBinding::bind, R.layout.scheduling_item_label) {

    @EpoxyAttribute
    lateinit var label: Label

    @EpoxyAttribute
    open var isSelected: Boolean = false

    @EpoxyAttribute
    open var isEditable: Boolean = false

    @EpoxyAttribute(DoNotHash)
    lateinit var onClicked: (Label) -> Unit

    @EpoxyAttribute(DoNotHash)
    lateinit var onEditClicked: (Label) -> Unit

    override fun bind(holder: BindingHolder) {
        // dispose runs before either subscription below is added to holder.subscriptions, so this
        // bind's handlers are registered only after the call.
        holder.dispose()
        val binding = holder.binding as SchedulingItemLabelBinding
        binding.imageView.isSelected = isSelected
        binding.labelView.text = label.name
        binding.labelView.setTintFromRgb(label.rgbColor)
        binding.editButton.visibility = if (isEditable) View.VISIBLE else View.GONE

        holder.subscriptions.add(
            binding.root.clicks()
                .subscribe { onClicked(label) }
        )

        // The edit subscription is only added when the button is visible, so a non-editable row
        // never calls onEditClicked.
        if (isEditable) {
            holder.subscriptions.add(
                binding.editButton.clicks()
                    .subscribe { onEditClicked(label) }
            )
        }
    }
}
