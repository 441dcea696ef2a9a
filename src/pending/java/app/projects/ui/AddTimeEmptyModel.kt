/*
 * The empty-state row of a time list: it fills in fixed title and subtitle strings and forwards
 * clicks on its add button to onAddClicked.
 */
package app.projects.ui

import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemTelreRaEmptyBinding
import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class AddTimeEmptyModel : BindingModel<ProjectsItemTelreRaEmptyBinding>(ProjectsItemTelreRaEmptyBinding::bind, R.layout.projects_item_project_time_detail_empty) {

  lateinit var onAddClicked: () -> Unit

  override fun bind(holder: BindingHolder) {
    holder.prepareForBind()
    val binding = holder.binding as ProjectsItemTelreRaEmptyBinding
    super.bind(holder)
    with(binding) {
      title.setText(R.string.title_no_time_entries)
      subtitle.setText(R.string.subtitle_no_time_entries)
      // The subscription is added to the holder's subscriptions, so it belongs to that holder.
      // onAddClicked is only read when a click arrives, so it must be assigned by then.
      holder.subscriptions.add(
        addTimeButton.clicks().subscribe {
          onAddClicked()
        }
      )
    }
  }
}
