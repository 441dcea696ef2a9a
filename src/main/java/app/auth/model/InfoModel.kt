/*
 * Epoxy row that shows one fixed message whose string resource comes from the constructor, not
 * from an Epoxy attribute, so it takes no part in Epoxy's diffing.
 */
package app.auth.model

import app.ui.binding.CoreItemInfoBinding
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_info)
abstract class InfoModel(private val textRes: Int)
    : BindingModel<CoreItemInfoBinding>(CoreItemInfoBinding::bind,
    R.layout.core_item_info) {

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemInfoBinding
        binding.message.setText(textRes)
    }
}
