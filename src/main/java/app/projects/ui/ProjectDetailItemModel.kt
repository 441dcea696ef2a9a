/*
 * A list row that summarizes one project: its name, customer, work site, latest activity date,
 * allocated time and allocated pay. Callers must set projectDetail and both callbacks before bind
 * runs, or reading them throws. bind calls dispose on the holder first. It then sends row taps to
 * onClicked and edit-button taps to onEditClicked, and both receive the same projectDetail.
 */
package app.projects.ui

import app.activity.ProjectDetail
import app.common.formatTimestamp
import app.common.clicks
import app.common.formatCurrency
import app.common.setDurationText
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectDetailBinding

abstract class ProjectDetailItemModel : ListItemModel<ProjectsItemProjectDetailBinding>(
  ProjectsItemProjectDetailBinding::bind,
  R.layout.projects_item_project_detail
) {

  lateinit var projectDetail: ProjectDetail

  lateinit var onClicked: (ProjectDetail) -> Unit
  lateinit var onEditClicked: (ProjectDetail) -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as ProjectsItemProjectDetailBinding

    val project = projectDetail.project
    binding.title.text = project.name
    binding.customer.text = project.customer.name
    // Exactly one site shows its name. Zero or several sites show a count instead: three sites
    // fill work_sites_value with 3.
    binding.workSite.text =
      if (projectDetail.workSites.size == 1) projectDetail.workSites.first().name
      else holder.context.getString(R.string.work_sites_value, projectDetail.workSites.size)
    binding.recentActivity.text = holder.context.getString(
      R.string.recent_activity_value,
      projectDetail.latestActivityDate.formatTimestamp(withTime = false)
    )
    binding.totalTimeView.setDurationText(projectDetail.totalTimeAllocated)
    binding.totalCost.text =
      projectDetail.totalPayAllocated?.formatCurrency() ?: ""

    holder.subscriptions.apply {
      add(binding.root.clicks().subscribe { onClicked(projectDetail) })
      add(binding.editButton.clicks().subscribe { onEditClicked(projectDetail) })
    }
  }
}
