/*
 * Builds one single-choice row for a ProjectAccessLevel option, showing its label and selected
 * state. A click reports that row's projectAccess to onChange, and nothing happens while onChange
 * is null.
 */
package app.forms

import app.access.ProjectAccessLevel
import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import app.ui.binding.CoreItemSingleChoiceBinding

abstract class SingleChoiceItemModel(
    private val labelResId: Int,
    val projectAccess: ProjectAccessLevel
): ListItemModel<CoreItemSingleChoiceBinding>(CoreItemSingleChoiceBinding::bind, 2131558563) {
    open var isSelected: Boolean = false
    @JvmField var onChange: ((ProjectAccessLevel) -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val view = holder.binding as CoreItemSingleChoiceBinding
        view.labelView.setText(holder.context.getString(labelResId))
        view.labelView.setSelected(isSelected)
        // Only the start padding is replaced with the dimension resource. Top, right and bottom
        // are read back from the view so they keep their current values.
        view.labelView.setPadding(holder.context.resources
            .getDimensionPixelOffset(2131165841), view.labelView.getPaddingTop(), view.labelView.getPaddingRight(), view.labelView.getPaddingBottom())
        holder.subscriptions.add(view.root.clicks().subscribe {
            onChange?.invoke(projectAccess)
        })
    }
}
