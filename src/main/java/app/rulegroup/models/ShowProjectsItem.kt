/*
 * Checkbox row, titled "show projects" by default, built on the meal-break checkbox layout. It
 * pushes its checked and enabled state into the view and reports each emitted checked value back
 * to a callback.
 */
package app.rulegroup.models

import android.widget.FrameLayout
import app.common.clicks
import app.common.setTextFromRes
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsItemMealBreakCheckboxBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

internal abstract class ShowProjectsItem : BindingModel<RulegroupsItemMealBreakCheckboxBinding>(
    RulegroupsItemMealBreakCheckboxBinding::bind,
    R.layout.rulegroups_item_meal_break_checkbox
) {
    /**
     * Must be set before bind. It receives this item, the row's root FrameLayout and the new
     * checked value.
     */
    lateinit var onCheckedChanges: (ShowProjectsItem, FrameLayout, checked: Boolean) -> Unit
    var checked = false
    var titleRes = R.string.timesheet_show_projects
    var enabled = true

    /**
     * Applies title, enabled and checked before subscribing. The handler then forwards each value
     * from clicks on the checkbox.
     */
    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as RulegroupsItemMealBreakCheckboxBinding
        val checkBox = binding.checkBoxShowProjects
        checkBox.setTextFromRes(titleRes, true)
        checkBox.isEnabled = enabled
        checkBox.isChecked = checked

        clicks(checkBox).subscribe {
            onCheckedChanges(this, binding.root, it)
        }.let(holder.subscriptions::removeSubscription)
    }
}
