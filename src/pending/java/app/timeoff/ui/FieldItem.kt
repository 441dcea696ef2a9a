package app.timeoff.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import viewbinding.BindingHolder
import com.elvotec.core.presentation.epoxy.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgComponentPaySettingBinding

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
    lateinit var onClicked: (FieldItem, TextView) -> Unit
    var subtitle: String? = null
        private set
    override var highlighted: Boolean = false

    /**
     * Format field value string for display.
     */
    abstract fun formatValue(context: Context): CharSequence?

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as OrgComponentPaySettingBinding) {
            // The label and the value get the same !highlighted flag, so they change together.
            valueView.setTextOrFallback(formatValue(holder.context), valueRes, !highlighted)
            valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            labelView.setTextFromRes(labelRes, !highlighted)
            holder.subscriptions += root.clicks().subscribe {
                // this@FieldItem is needed because inside with() plain this is the binding.
                onClicked(
                    this@FieldItem,
                    valueView,
                )
            }
        }
    }
}
