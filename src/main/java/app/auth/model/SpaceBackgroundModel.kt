/*
 * Epoxy spacer row whose root is painted with a theme color when backgroundColor is set, and with
 * the color resource defaultColor otherwise.
 */
package app.auth.model

import app.common.getColorCompat
import app.common.getThemeColor
import app.ui.binding.CoreItemSpaceBackgroundBinding
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.core_item_space_background)
abstract class SpaceBackgroundModel
    : BindingModel<CoreItemSpaceBackgroundBinding>(CoreItemSpaceBackgroundBinding::bind,
    R.layout.core_item_space_background) {

    @set:JvmName("setBackgroundColor2")
    var backgroundColor: Int? = null

    open val defaultColor: Int = R.color.subduedBackground

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemSpaceBackgroundBinding
        // A non-null value is passed to getThemeColor; null falls through the elvis to
        // getColorCompat(defaultColor), which subclasses may override.
        binding.root.setBackgroundColor(backgroundColor?.let {
            holder.context.getThemeColor(it)
        } ?: holder.context.getColorCompat(defaultColor))

    }
}
