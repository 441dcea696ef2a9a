package app.bulkstatus2

import app.bulkaction.BulkActionResult
import app.ui.binding.ImageTextBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BulkStatusFailModel :
    BindingModel<ImageTextBinding>(ImageTextBinding::bind, 2131558484) {

    /**
     * This must be assigned before bind, or reading the unset lateinit throws.
     */
    lateinit var status: BulkActionResult.BulkActionStatus.ActionFailure

    override fun bind(holder: BindingHolder<ImageTextBinding>) {
        // The failure message becomes the title and the target becomes the subtitle.
        holder.binding.run {
            subtitleText.setText(status.targetDescription)
            titleText.setText(status.details.message)
        }
    }
}
