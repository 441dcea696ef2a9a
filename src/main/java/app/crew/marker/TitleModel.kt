/*
 * Renders the header row: a title, an optional subtitle and a dismiss button. The button's icon
 * depends on useAltIcon, and its clicks call onCloseClicked through a subscription in
 * holder.subscriptions.
 */
package app.crew.marker

import app.common.clicks
import app.common.setTextOrHide
import app.ui.binding.CrewMarkerInfoTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_title)
abstract class TitleModel : ListItemModel<CrewMarkerInfoTitleBinding>(CrewMarkerInfoTitleBinding::bind, R.layout.crew_marker_info_title) {
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var subtitle: String? = null

    @EpoxyAttribute
    lateinit var onCloseClicked: ()->Unit

    @EpoxyAttribute
    open var useAltIcon: Boolean = true

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoTitleBinding
        // useAltIcon defaults to true, which gives the x icon; false gives the left chevron.
        binding.dismissButton.setIconResource(if (useAltIcon) R.drawable.ic_x_vector else R.drawable.ic_chevron_left_vector)
        binding.titleTextView.text = title
        binding.subtitleTextView.setTextOrHide(subtitle)
        // Each bind adds one subscription, after the holder.dispose call at the top.
        holder.subscriptions.add(binding.dismissButton.clicks().subscribe {
            onCloseClicked()
        })
    }
}
