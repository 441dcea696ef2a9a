/*
 * Builds a settings row with a label resource and the selected rule group's name as its value. A
 * click anywhere on the row passes the value TextView to onRuleGroupInfoClick, and nothing happens
 * while that callback is null. hasInfoIcon reports the private enabled flag, which starts false.
 */
package app.forms

import android.widget.TextView
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.databinding.CoreItemSettingsOptionalBinding
import rulegroups.RuleGroupInfo

abstract class SelectableValueItemModel(
    private val labelResId: Int
): ListItemModel<CoreItemSettingsOptionalBinding>(CoreItemSettingsOptionalBinding::bind, 2131558562),
    HasInfoIcon {

    var selectedValue: RuleGroupInfo? = null
    @JvmField var onRuleGroupInfoClick: ((TextView) -> Unit)? = null
    private var enabled: Boolean = false

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val view = holder.binding as CoreItemSettingsOptionalBinding
        // A null selection writes an empty string, so every bind overwrites the value text.
        view.valueView.text = selectedValue?.name ?: ""
        // The label call receives the inverse of hasInfoIcon, so with enabled false it gets true.
        view.labelView.setTextFromRes(labelResId, !hasInfoIcon())
        holder.subscriptions.add(view.root.clicks().subscribe {
            onRuleGroupInfoClick?.invoke(view.valueView)
        })
    }

    override fun hasInfoIcon() = enabled
}
