/*
 * Binding model that shows one string resource, given by text, in a TextViewBinding.
 */
package app.bulkstatus2

import app.ui.binding.TextViewBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class BulkStatusDescriptionModel :
    BindingModel<TextViewBinding>(TextViewBinding::bind, 2131558483) {

    /**
     * String resource id passed to setText on every bind.
     */
    open var text: Int = 0

    override fun bind(holder: BindingHolder) {
        (holder.binding as TextViewBinding).text.setText(text)
    }
}
