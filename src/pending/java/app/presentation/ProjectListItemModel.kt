/*
 * Binds one project row of a multi-choice list: the name, a selected look and a click subscription
 * that calls onClicked with the bound project.
 */
package app.presentation

import app.R
import app.common.clicks
import app.databinding.CoreItemMultiChoiceBinding
import app.model.ProjectInfo
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class ProjectListItemModel() :
    ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    lateinit var project: ProjectInfo
    lateinit var onClicked: (project: ProjectInfo) -> Unit
    open var selected: Boolean = false

    override fun bind(holder: BindingHolder) {
        // Dropping earlier subscriptions first keeps a reused holder from also firing for the
        // project it showed before.
        holder.clearDisposables()
        with(holder.binding) {
            messageText.text = project.name
            messageText.isSelected = selected
            holder.disposables.add(root.clicks().subscribe { onClicked(project) })
        }
    }
}
