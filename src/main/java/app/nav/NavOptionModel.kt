package app.nav

import app.common.clicks
import app.common.setDrawableRes
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AppItemNavOptionBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

/**
 * A BindingModel representation of [BottomNavTab]
 */
abstract class NavOptionModel : BindingModel<AppItemNavOptionBinding>(AppItemNavOptionBinding::bind, R.layout.app_item_nav_option) {

    /**
     * The navigation option represented by this model instance
     */
    lateinit var navTab: BottomNavTab

    /**
     * Callback for when this option is clicked
     */
    lateinit var onClicked: (navOption: BottomNavTab) -> Unit

    /**
     * navTab and onClicked must be assigned before bind, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun bind(holder: BindingHolder) {
        // Holders can be bound again, so dispose runs before the new text, icon and click handler
        // are set.
        holder.dispose()
        val binding = holder.binding as AppItemNavOptionBinding
        binding.labelView.setText(navTab.titleId)
        binding.labelView.setDrawableRes(navTab.iconId)
        holder.subscriptions.remove(binding.root.clicks().subscribe {
            onClicked.invoke(navTab)
        })
    }
}
