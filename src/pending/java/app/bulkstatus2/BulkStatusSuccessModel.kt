package app.bulkstatus2

import app.bulkaction.BulkActionResult
import app.ui.binding.TextViewBinding2
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BulkStatusSuccessModel :
    BindingModel<TextViewBinding2>(TextViewBinding2::bind, 2131558485) {

    /**
     * This must be assigned before bind, or reading the unset lateinit throws.
     */
    lateinit var status: BulkActionResult.BulkActionStatus.ActionSuccess

    override fun bind(holder: BindingHolder<TextViewBinding2>) {
        holder.binding.text.setText(status.targetDescription)
    }
}
