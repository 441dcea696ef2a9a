/*
 * Binds a successful bulk-action status by showing its target description as the row's only text.
 */
package app.bulkstatus2

import app.bulkaction.BulkActionResult
import app.ui.binding.TextViewBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BulkStatusSuccessModel :
    BindingModel<TextViewBinding>(TextViewBinding::bind, 2131558485) {

    /**
     * Must be assigned before bind runs.
     */
    lateinit var status: BulkActionResult.BulkActionStatus.Success

    override fun bind(holder: BindingHolder) {
        (holder.binding as TextViewBinding).text.setText(status.targetDescription)
    }
}
