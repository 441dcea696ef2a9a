/*
 * Label row holding an optional EmploymentType. Binding shows the clear button only while a type
 * is set. The value text is that type's localized string resource.
 */
package app.forms

import android.content.Context
import androidx.core.view.isVisible
import app.model.EmploymentType
import app.ui.binding.ConstraintBarrierBinding
import viewbinding.BindingHolder

abstract class ClearableLabelModel : BaseLabelItem(
    labelStyleResId = 2131952793,
    valueStyle = 2131953511,
    focusable = true
) {
    var label: EmploymentType? = null

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        with(holder.binding as ConstraintBarrierBinding) {
            // Set on every bind, since a recycled view may still carry the previous item's
            // visibility; e.g. null label hides the button.
            clearButton.isVisible = label != null
        }
    }

    override fun describeValue(context: Context): CharSequence? {
        return label?.let { context.getString(it.labelId) }
    }
}
