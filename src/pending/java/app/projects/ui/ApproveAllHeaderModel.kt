/*
 * Binds a project time section header that has an approve-all button and a help button, and
 * forwards their clicks to callbacks set on the model.
 */
package app.projects.ui

import android.view.View
import app.common.clicks
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectTimeSectionHeaderBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ApproveAllHeaderModel : BindingModel<ProjectsItemProjectTimeSectionHeaderBinding>(ProjectsItemProjectTimeSectionHeaderBinding::bind, R.layout.projects_item_project_time_section_header) {
    open var approveAllVisible = false
    /**
     * Both callbacks must be assigned before a click arrives. They are read only inside the click
     * handlers, so an unset one throws at click time.
     */
    lateinit var onApproveAllClicked: () -> Unit
    lateinit var onHelpClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        (holder.binding as ProjectsItemProjectTimeSectionHeaderBinding).apply {
            // GONE also removes the button's layout space.
            approveAllButton.visibility = if (approveAllVisible) View.VISIBLE else View.GONE
            with(holder.subscriptions) {
                add(approveAllButton.clicks().subscribe {
                    onApproveAllClicked()
                })
                add(helpButton.clicks().subscribe {
                    onHelpClicked()
                })
            }
        }
    }
}
