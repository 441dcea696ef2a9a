/*
 * A row that shows one cost code's name and its duration, formatted with the holder's context.
 * costCodeDuration must be set before bind. After dispose, bind also calls the base bind. It
 * attaches no click handler.
 */
package app.projects.ui

import app.activity.ProjectTime
import app.common.formatDuration
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemTelreRaItemBinding

abstract class ProjectTimeDetailItemModel : ListItemModel<ProjectsItemTelreRaItemBinding>(
  ProjectsItemTelreRaItemBinding::bind,
  R.layout.projects_item_project_time_detail_item
) {

  lateinit var costCodeDuration: ProjectTime.CostCodeDuration

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as ProjectsItemTelreRaItemBinding
    super.bind(holder)
    binding.title.text = costCodeDuration.name
    // The duration shown is the one held in durationByDate.
    binding.subtitle.text =
      costCodeDuration.durationByDate.duration.formatDuration(holder.context)
  }
}
