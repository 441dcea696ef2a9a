package app.crew.marker

import app.common.clicks
import app.common.setTextOrHide
import app.minetec.CrewWorkerTimeCard
import app.ui.binding.CrewMarkerWorkerItemBinding
import app.ui.text.applyStatusTint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import viewbinding.BindingHolder
import viewbinding.ListItemModel

/** A crew member's row under the crew map: photo, name, the day's latest card status and its count of cards. */
abstract class CrewMarkerWorkerModel : ListItemModel<CrewMarkerWorkerItemBinding>(CrewMarkerWorkerItemBinding::bind, R.layout.crew_marker_worker_item) {
    @JvmField
    var workerTimeCard: CrewWorkerTimeCard? = null

    open var isSelected: Boolean = false

    @JvmField
    var onClicked: (() -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerWorkerItemBinding
        val item = workerTimeCard ?: return
        Glide.with(holder.context).load(item.worker.photoUrl).apply(RequestOptions.circleCropTransform()).into(binding.avatarBlock.avatar)
        binding.avatarBlock.avatarStatusView.applyStatusTint(item.timeCards.firstOrNull()?.status)
        binding.nameTextView.text = item.worker.displayName
        binding.nameTextView.isSelected = isSelected
        binding.badgeTextView.setTextOrHide(item.timeCards.size.takeIf { it > 1 }?.toString())
        holder.subscriptions.add(binding.root.clicks().subscribe { onClicked?.invoke() })
    }
}
