/*
 * A feed row that shows a project's name and customer, plus a work site name that is set
 * separately from the project. A tap on the row passes the project to onClicked. All three
 * lateinit fields must be assigned before bind, and bind calls dispose on the holder before it
 * subscribes.
 */
package app.projects.ui

import app.activity.ProjectFeedInfo
import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectFeedInfoBinding

abstract class ProjectFeedInfoModel : ListItemModel<ProjectsItemProjectFeedInfoBinding>(
  ProjectsItemProjectFeedInfoBinding::bind,
  R.layout.projects_item_project_feed_info
) {

  lateinit var project: ProjectFeedInfo
  lateinit var workSiteName: String
  lateinit var onClicked: (ProjectFeedInfo) -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as ProjectsItemProjectFeedInfoBinding

    binding.title.text = project.name
    binding.customer.text = project.customerName
    binding.worksitePicked.text = workSiteName

    // The lambda reads onClicked when the tap happens, so a reassignment after bind applies to the
    // next tap.
    holder.subscriptions.add(binding.root.clicks().subscribe { onClicked(project) })
  }
}
