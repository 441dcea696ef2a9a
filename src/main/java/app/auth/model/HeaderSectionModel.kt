/*
 * Binds a header row by setting its two text views from the string resources in titleRes and
 * subtitleRes, which subclasses can override.
 */
package app.auth.model

import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.CoreHeaderSectionBinding

abstract class HeaderSectionModel : ListItemModel<CoreHeaderSectionBinding>(CoreHeaderSectionBinding::bind, R.layout.core_header_section) {
    open var titleRes: Int = 2131952032
    open var subtitleRes: Int = 2131952032

    override fun bind(holder: BindingHolder) {

        holder.dispose()
        (holder.binding as CoreHeaderSectionBinding).apply {
            messageText.setText(titleRes)
            titleText.setText(subtitleRes)
        }
    }
}
