/*
 * Binds a failed bulk-action status into a two-line row, with the failure message as title and the
 * target description as subtitle.
 */
package app.bulkstatus2

import app.bulkaction.BulkActionResult
import app.ui.binding.ImageTextBinding3
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BulkStatusFailModel :
    BindingModel<ImageTextBinding3>(ImageTextBinding3::bind, 2131558484) {

    /**
     * Must be assigned before bind runs.
     */
    lateinit var status: BulkActionResult.BulkActionStatus.Fail

    override fun bind(holder: BindingHolder) {
        (holder.binding as ImageTextBinding3).run {
            subtitleText.setText(status.targetDescription)
            titleText.setText(status.details.message)
        }
    }
}
