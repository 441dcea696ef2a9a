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
import viewbinding.BindingModel

abstract class ValueItem(
    private val labelId: Int,
    private val valueId: Int = R.string.label_optional
) : BindingModel<OrgComponentPaySettingBinding>(ValueItemBinder, R.layout.org_component_pay_setting), HasInfoIcon {

    @set:JvmName("updateOnValidated")
    lateinit var onValidated: (ValueItem, TextView) -> Unit
    override fun hasInfoIcon() = false

    /**
     * The result goes to setTextOrFallback together with valueId.
     */
    abstract fun valueText(context: Context): CharSequence?

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as OrgComponentPaySettingBinding
        // Value and label both get !hasInfoIcon(), so an item with an info icon passes false to
        // each.
        binding.valueView.setTextOrFallback(
            valueText(holder.context),
            valueId,
            !hasInfoIcon()
        )
        binding.valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        binding.labelView.setTextFromRes(labelId, !hasInfoIcon())
        // onValidated must be set before bind; it receives this item and its value TextView.
        holder.subscriptions.add(binding.root.clicks().subscribe {
            onValidated(this, binding.valueView)
        })
    }

    private object ValueItemBinder : (View) -> OrgComponentPaySettingBinding {
        override fun invoke(view: View) = OrgComponentPaySettingBinding.bind(view)
    }
}
