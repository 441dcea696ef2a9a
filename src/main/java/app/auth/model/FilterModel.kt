/*
 * Epoxy row pairing a string-resource label with a value string, where a tap anywhere on the row
 * reports the label's resource id to onClicked.
 */
package app.auth.model

import app.common.clicks
import app.ui.binding.CoreItemFilterBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_filter)
abstract class FilterModel : BindingModel<CoreItemFilterBinding>(CoreItemFilterBinding::bind,
    R.layout.core_item_filter) {

    /**
     * Passed to setText, so it must hold a real string resource before bind; it doubles as the id
     * handed to onClicked.
     */
    @EpoxyAttribute
    open var labelRes: Int = 0

    @EpoxyAttribute
    lateinit var value: String

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClicked: ((Int) -> Unit)

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemFilterBinding
        binding.labelView.setText(labelRes)
        binding.valueView.text = value
        holder.subscriptions += binding.root.clicks().subscribe {
            onClicked(labelRes)
        }
    }
}
