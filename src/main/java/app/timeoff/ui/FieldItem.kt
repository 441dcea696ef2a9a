package app.timeoff.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import app.ui.binding.OrgComponentPaySettingBinding

/**
 * A view binding model for a clickable form field.
 */
abstract class FieldItem(
    private val labelRes: Int,
    private val valueRes: Int,
) : ListItemModel<OrgComponentPaySettingBinding>(
    OrgComponentPaySettingBinding::bind,
    R.layout.org_component_pay_setting,
),
    HasInfoIcon {
    /**
     * Receives this item and its value view, not the whole binding.
     */
    @JvmField
    var onChange: ((FieldItem, TextView) -> Unit)? = null
    var subtitle: String? = null
        private set
    var highlightedState: Boolean = false

    override fun hasInfoIcon() = false

    // Epoxy rebinds a row only when its model is no longer equal: a highlight turned on or off is a change.
    override fun equals(other: Any?) = other is FieldItem && super.equals(other) && highlightedState == other.highlightedState

    override fun hashCode() = 31 * super.hashCode() + highlightedState.hashCode()

    /**
     * Format field value string for display.
     */
    abstract fun formatValue(context: Context): CharSequence?

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as OrgComponentPaySettingBinding) {
            // The label and the value get the same !highlightedState flag, so they change together.
            valueView.setTextOrFallback(formatValue(holder.context), valueRes, !highlightedState)
            valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            labelView.setTextFromRes(labelRes, !highlightedState)
            holder.subscriptions += root.clicks().subscribe {
                // this@FieldItem is needed because inside with() plain this is the binding.
                onChange?.invoke(
                    this@FieldItem,
                    valueView,
                )
            }
        }
    }
}
