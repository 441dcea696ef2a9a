/*
 * Binds one work-site project as a clickable row showing the work site, the project and,
 * optionally, the customer name. selected acts as a three-state flag. When it is null, the
 * work-site icon shows instead of the selection indicator. When it is true or false, the indicator
 * shows in that selected state. workSiteProject and onClicked must be set before bind.
 */
package app.forms

import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import app.model.WorkSiteProject
import app.ui.binding.OrgItemWorkSiteProjectSearchBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class WorkSiteProjectItem : BindingModel<OrgItemWorkSiteProjectSearchBinding>(
    WorkSiteProjectBinder,
    R.layout.org_item_work_site_project_search
) {
    lateinit var workSiteProject: WorkSiteProject
    open var selected: Boolean? = null
    open var isCustomerNameVisible: Boolean = false
    lateinit var onClicked: (WorkSiteProject) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as OrgItemWorkSiteProjectSearchBinding
        binding.workSiteIcon.isVisible = selected == null
        binding.selectionIndicator.isVisible = selected != null
        binding.selectionIndicator.isSelected = selected ?: false

        binding.workSiteName.text = workSiteProject.workSite.name
        binding.projectName.text = workSiteProject.projectInfo.name

        // The customer text is set even when hidden, and a null customer leaves the view with no
        // text.
        binding.customerNameView.text = workSiteProject.customer?.name
        binding.customerNameView.isVisible = isCustomerNameVisible

        holder.subscriptions.add(binding.root.clicks().subscribe {
            onClicked(workSiteProject)
        })
    }

    private object WorkSiteProjectBinder : (View) -> OrgItemWorkSiteProjectSearchBinding {
        override fun invoke(view: View) = OrgItemWorkSiteProjectSearchBinding.bind(view)
    }
}
