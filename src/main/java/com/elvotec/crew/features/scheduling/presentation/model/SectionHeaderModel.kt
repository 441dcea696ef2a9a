/*
 * Epoxy header row for a task section: bind applies the title string, text appearance and a top
 * drawable to the header text, toggles the divider, and routes header clicks to onHeaderClicked.
 * Unlike the other rows, it uses a plain click listener rather than a holder subscription.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.common.setDrawableRes
import app.common.setTextAppearanceRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingHeaderTaskSectionBinding

internal abstract class SectionHeaderModel : ListItemModel<SchedulingHeaderTaskSectionBinding>(SchedulingHeaderTaskSectionBinding::bind, R.layout.scheduling_header_task_section) {

    @EpoxyAttribute
    @StringRes
    open var titleRes: Int = 0

    @EpoxyAttribute
    @StyleRes
    open var textAppearanceRes: Int = 0

    /**
     * Annotated as a drawable resource and passed to setDrawableRes with setAsTop = true in bind.
     */
    @EpoxyAttribute
    @DrawableRes
    open var topMargin: Int = 0

    @EpoxyAttribute
    open var isDividerVisible: Boolean = true

    /**
     * Defaults to a no-op, so clicks do nothing unless a handler is set. DoNotHash keeps it out of
     * the diffing hash.
     */
    @EpoxyAttribute(DoNotHash)
    open var onHeaderClicked: () -> Unit = {}

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as SchedulingHeaderTaskSectionBinding
        binding.divider.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
        binding.headerView.setText(titleRes)
        binding.headerView.setTextAppearanceRes(textAppearanceRes)
        binding.headerView.setDrawableRes(topMargin, setAsTop = true)

        binding.headerView.setOnClickListener { onHeaderClicked() }
    }
}
