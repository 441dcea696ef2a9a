/*
 * A row with a single load-more button whose taps call onLoadMoreClicked. It shows no data of its
 * own.
 */
package app.projects.ui

import app.common.clicks
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectTimeLoadMoreBinding

abstract class ProjectTimeLoadMoreModel : ListItemModel<ProjectsItemProjectTimeLoadMoreBinding>(
  ProjectsItemProjectTimeLoadMoreBinding::bind,
  R.layout.projects_item_project_time_load_more
) {

  /**
   * This must be assigned before the first tap. The lambda is read at tap time, so reassigning it
   * changes what the next tap calls.
   */
  lateinit var onLoadMoreClicked: () -> Unit

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as ProjectsItemProjectTimeLoadMoreBinding
    holder.subscriptions.add(
      binding.loadMoreButton.clicks().subscribe { onLoadMoreClicked() })
  }
}
