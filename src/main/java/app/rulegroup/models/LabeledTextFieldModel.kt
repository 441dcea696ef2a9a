/*
 * Fills a reusable list row with a label, a value that falls back to a string resource, a clear
 * icon and an error line. It routes row and clear-icon clicks to callbacks that receive this model
 * and the tapped view.
 */
package app.rulegroup.models

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.RulegroupsItemTimeLimitPickerBinding
import com.elvotec.crew.R
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class LabeledTextFieldModel :
    ListItemModel<RulegroupsItemTimeLimitPickerBinding>(
        ViewBinderFunction,
        R.layout.rulegroups_item_time_limit_picker
    ), HasInfoIcon {

    @get:StringRes var labelRes: Int = 0
    @get:StringRes var valueRes: Int = 0
    var valueText: CharSequence? = null
    var errorRes: Int? = null
    @JvmField var hasInfoIcon: Boolean = false

    override fun hasInfoIcon() = hasInfoIcon

    /**
     * Read only when a click arrives, so both must be assigned before the row can be tapped.
     */
    lateinit var onClicked: (LabeledTextFieldModel, View) -> Unit
    lateinit var onClear: (LabeledTextFieldModel, View) -> Unit

    override fun bind(viewBinding: BindingHolder) {
        viewBinding.dispose()
        (viewBinding.binding as RulegroupsItemTimeLimitPickerBinding).apply {
            labelView.setTextFromRes(labelRes, true)
            valueView.setTextOrFallback(valueText, valueRes, !hasInfoIcon)

            // Shown only while valueText is set, not for a value coming from valueRes alone.
            clearValueIcon.isVisible = (valueText != null)
            errorRes?.let { errorLabelView.setTextFromRes(it, false) }
            // Hidden unless an info icon is present and errorRes is set; a null errorRes leaves
            // any earlier text in place, just hidden.
            errorLabelView.isGone = !hasInfoIcon || errorRes == null

            viewBinding.subscriptions.removeSubscription(
                root.clicks().subscribe { onClicked(this@LabeledTextFieldModel, valueView) })
            viewBinding.subscriptions.removeSubscription(
                clearValueIcon.clicks().subscribe { onClear(this@LabeledTextFieldModel, clearValueIcon) })
        }
    }


    object ViewBinderFunction : (View) -> RulegroupsItemTimeLimitPickerBinding {
        override fun invoke(view: View): RulegroupsItemTimeLimitPickerBinding =
            RulegroupsItemTimeLimitPickerBinding.bind(view)
    }
}
