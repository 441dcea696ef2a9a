/*
 * A list row model that shows a fixed text resource and, when a subclass supplies clickAction,
 * runs it on taps of the message.
 */
package app.auth.model

import app.common.clicks
import app.ui.binding.CoreItemInfoBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class InfoFieldModel(private val textResId: Int) :
    BindingModel<CoreItemInfoBinding>(
        CoreItemInfoBinding::bind,
        R.layout.view_info_field,
    ) {

    open val clickAction: (() -> Unit)? = null

    override fun bind(holder: BindingHolder) {
        // Drops the subscriptions from the holder's previous bind so that a reused row cannot fire
        // an old action.
        holder.dispose()
        with(holder.binding as CoreItemInfoBinding) {
            message.setText(textResId)
            clickAction?.let { clickAction ->
                holder.subscriptions.add(
                    message.clicks()
                        .subscribe { clickAction() }
                )
            }
        }
    }
}
