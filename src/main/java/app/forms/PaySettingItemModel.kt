/*
 * Base for pay-setting rows. Subclasses supply describeValue, and bind puts that text,
 * right-aligned, into the value view together with valueStyleId, then sets the label from
 * labelStyleId. The editable flag drives hasInfoIcon, which in turn decides the keepState and
 * keepOriginalColor flags. Taps on the row pass the model and its value view to onClicked.
 */
package app.forms

import android.content.Context
import android.view.View
import android.widget.TextView
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.OrgComponentPaySettingBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class PaySettingItemModel(
    private val labelStyleId: Int,
    private val valueStyleId: Int = 2131953511
) : ListItemModel<OrgComponentPaySettingBinding>(
    viewBinder = OrgComponentPaySettingBinding::bind,
    layoutRes = 2131558749
), HasInfoIcon {
    /**
     * Read only inside the click subscription, so it must be assigned before the first tap.
     */
    lateinit var onClicked: (PaySettingItemModel, TextView) -> Unit
    open var editable = false

    override fun bind(holder: BindingHolder) {
        // Disposes old subscriptions before adding the new click handler, so a reused view holds
        // only one.
        holder.dispose()
        with(holder.binding as OrgComponentPaySettingBinding) {
            // keepState and keepOriginalColor are true only for non-editable rows, because
            // hasInfoIcon returns editable.
            valueView.setTextOrFallback(
                text = describeValue(holder.context),
                fallbackRes = valueStyleId,
                keepState = !hasInfoIcon()
            )
            valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            labelView.setTextFromRes(
                textRes = labelStyleId,
                keepOriginalColor = !hasInfoIcon()
            )

            holder.subscriptions += root.clicks().subscribe {
                onClicked(this@PaySettingItemModel, valueView)
            }
        }
    }

    abstract fun describeValue(context: Context): CharSequence?

    override fun hasInfoIcon(): Boolean {
        // Editable rows report an info icon, which makes bind pass false for both keep flags.
        return editable
    }
}
