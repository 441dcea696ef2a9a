/*
 * Shows a list row with an icon, a title and an optional detail, and sends taps on the whole row
 * to the subclass. Subclasses supply the combined text and the click action. bind calls dispose on
 * the holder before it adds its one click subscription.
 */
package app.projects.ui

import androidx.annotation.DrawableRes
import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemGeofenceOptionBinding

abstract class GeofenceOptionItemModel(@DrawableRes private val iconRes: Int)
  : ListItemModel<ProjectsItemGeofenceOptionBinding>(
    ProjectsItemGeofenceOptionBinding::bind,
    R.layout.projects_item_geofence_option
  ) {

  protected abstract val titleAndDetail: String
  protected abstract fun onItemClicked()

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    val binding = holder.binding as ProjectsItemGeofenceOptionBinding

    binding.iconImage.setImageResource(iconRes)
    // Everything before the first comma is the title, the rest is the detail.
    val titleAndDetail = titleAndDetail.split(",", limit = 2)
    binding.titleText.text = titleAndDetail.first()
    // With "Main St, Springfield, IL" the title is "Main St" and the detail is "Springfield, IL".
    // Text with no comma, even empty text, gives a null detail, because split always returns at
    // least one element.
    binding.subtitleText.text = titleAndDetail.getOrNull(1)?.trim()

    holder.subscriptions.add(binding.root.clicks().subscribe { onItemClicked() })
  }
}
