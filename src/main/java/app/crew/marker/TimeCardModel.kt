/*
 * Renders one crew member's time card row. Glide loads the worker's photo as a circle with a
 * loading spinner, the card's status tints the avatar's status view, and the name and optional
 * badge fill the text. A click anywhere on the row is subscribed into holder.subscriptions and
 * calls onClicked.
 */
package app.crew.marker

import app.common.clicks
import app.common.setTextOrHide
import app.common.withLoadingSpinner
import app.minetec.CrewTimeCard
import app.ui.binding.CrewMarkerInfoTimeCardBinding
import app.ui.text.applyStatusTint
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_time_card)
abstract class TimeCardModel : ListItemModel<CrewMarkerInfoTimeCardBinding>(CrewMarkerInfoTimeCardBinding::bind, R.layout.crew_marker_info_time_card) {
    @EpoxyAttribute
    lateinit var timeCard: CrewTimeCard

    @EpoxyAttribute
    var badgeText: String? = null

    @EpoxyAttribute
    lateinit var onClicked: ()->Unit


    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoTimeCardBinding

        // Glide's into cancels any earlier request on the same view, so a recycled row shows this
        // worker's photo rather than the previous one's.
        Glide.with(holder.context)
            .load(timeCard.worker.personalDetails.photoUrl)
            .withLoadingSpinner(holder.context)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.avatarBlock.avatar)
        binding.avatarBlock.avatarStatusView.applyStatusTint(timeCard.status)
        binding.nameTextView.text = timeCard.worker.personalDetails.fullName
        binding.badgeTextView.setTextOrHide(badgeText)
        holder.subscriptions.add(binding.root.clicks()
                .subscribe { onClicked() })
    }
}
