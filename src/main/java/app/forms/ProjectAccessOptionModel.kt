/*
 * Single-choice row for one ProjectHoursAccess option. Binding shows the option's localized label,
 * marks it selected from selected, applies a left inset and reports taps on the row to onClicked
 * with that option.
 */
package app.forms

import androidx.core.view.updatePadding
import app.access.ProjectHoursAccess
import app.common.clicks
import app.ui.binding.CoreItemSingleChoiceBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class ProjectAccessOptionModel : ListItemModel<CoreItemSingleChoiceBinding>(
    viewBinder = CoreItemSingleChoiceBinding::bind,
    layoutRes = 2131558563
) {
    lateinit var projectAccessPermission: ProjectHoursAccess
    open var selected = false
    lateinit var onClicked: (ProjectHoursAccess) -> Unit

    override fun bind(holder: BindingHolder) {
        // Clears earlier subscriptions so a recycled row never reports a previously bound option.
        holder.dispose()
        with(holder.binding as CoreItemSingleChoiceBinding) {
            labelView.text = holder.context.getString(projectAccessPermission.labelId)
            labelView.isSelected = selected
            // Only the left padding changes, converted to whole pixels by getDimensionPixelOffset,
            // and it is reapplied on each bind for reused views.
            labelView.updatePadding(left = holder.context.resources.getDimensionPixelOffset(2131165845))
            holder.subscriptions += root.clicks().subscribe {
                onClicked(projectAccessPermission)
            }
        }
    }
}
