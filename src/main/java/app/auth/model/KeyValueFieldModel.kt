/*
 * A list row model that shows a label, a value with fallback styling and an optional error line.
 * Callers set the mutable fields and callbacks, and bind reads them on every call. Taps on the row
 * and on the clear icon pass this model and the tapped view to the callbacks.
 */
package app.auth.model

import android.view.View
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.CoreItemKeyValueFieldBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class KeyValueFieldModel() :
    BindingModel<CoreItemKeyValueFieldBinding>(
        CoreItemKeyValueFieldBinding::bind,
        R.layout.view_key_value_field,
    ) {

    var onValueClick: ((model: KeyValueFieldModel, view: View) -> Unit)? = null
    var onClearClick: ((model: KeyValueFieldModel, view: View) -> Unit)? = null

    var labelResId: Int = 0
    var valueStyle: Int = 0
    var value: CharSequence? = null
    var highlighted: Boolean = false
    var errorResId: Int? = null

    override fun bind(holder: BindingHolder) {
        // Clears earlier subscriptions first, since every bind adds two new ones.
        holder.dispose()
        with(holder.binding as CoreItemKeyValueFieldBinding) {
            labelView.setTextFromRes(labelResId, true)

            valueView.setTextOrFallback(value, valueStyle, !highlighted)

            // The clear icon shows only when there is both a clear callback and a non-null value.
            clearValueIcon.visibility = if (onClearClick != null && value != null) View.VISIBLE else View.GONE

            errorResId?.let { errorLabelView.setTextFromRes(it, false) }
            // The error line stays hidden until the field is highlighted, even when an error
            // resource is set.
            errorLabelView.visibility = if (highlighted && errorResId != null) View.VISIBLE else View.GONE

            // The callback is read at tap time, so setting onValueClick after binding still takes
            // effect without rebinding.
            holder.subscriptions.add(
                root.clicks()
                    .subscribe { onValueClick?.invoke(this@KeyValueFieldModel, valueView) }
            )

            holder.subscriptions.add(
                clearValueIcon.clicks()
                    .subscribe { onClearClick?.invoke(this@KeyValueFieldModel, clearValueIcon) }
            )
        }
    }
}
