/*
 * Builds a button row whose every click runs onClickAction. While the action is null, clicks do
 * nothing. Each bind disposes the holder first and then subscribes the button again.
 */
package app.forms

import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import app.ui.binding.OrgButtonCurrentLocationBinding

abstract class OnClickItemModel: ListItemModel<OrgButtonCurrentLocationBinding>(OrgButtonCurrentLocationBinding::bind, 2131558747) {
    @JvmField var onClickAction: (() -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val view = holder.binding as OrgButtonCurrentLocationBinding
        holder.subscriptions.add(view.button.clicks().subscribe { onClickAction?.invoke() })
    }
}
