/*
 * Label row holding an optional LabeledCode. Binding shows the clear button only while a value is
 * set. The value text is that code's label.
 */
package app.forms

import android.content.Context
import androidx.core.view.isVisible
import app.model.LabeledCode
import app.ui.binding.ConstraintBarrierBinding
import viewbinding.BindingHolder

abstract class ClearableValueModel : BaseLabelItem(
    labelStyleResId = 2131952797,
    valueStyle = 2131953511,
    focusable = true
) {
    var value: LabeledCode? = null

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        with(holder.binding as ConstraintBarrierBinding) {
            // Recomputed on every bind so a reused view does not keep a stale clear button.
            clearButton.isVisible = value != null
        }
    }

    override fun describeValue(context: Context): CharSequence? {
        return value?.label
    }
}
