/*
 * Binds a list header row by putting the header string into its text view.
 */
package app.projects.ui

import app.ui.binding.ProjectsHeaderProjectActivityBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class HeaderItemModel : ListItemModel<ProjectsHeaderProjectActivityBinding>(ProjectsHeaderProjectActivityBinding::bind, R.layout.projects_header_project_activity) {

    /**
     * Read in bind, so it must be set before binding or the lateinit access throws.
     */
    lateinit var header: String

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as ProjectsHeaderProjectActivityBinding
        binding.headerText.setText(header)
    }
}
