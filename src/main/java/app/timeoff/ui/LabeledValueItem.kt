/*
 * Base for a label-and-value row: each subclass supplies summaryText, and bind writes it into the
 * value view, right-aligns that view and sets the label from labelResId.
 */
package app.timeoff.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.auth.model.HasInfoIcon
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.OrgComponentPaySettingBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class LabeledValueItem(
  @StringRes private val labelResId: Int,
  @StringRes private val fallbackTextResId: Int = 2131953511
) : BindingModel<OrgComponentPaySettingBinding>(OrgComponentPaySettingBinding::bind, R.layout.org_component_pay_setting), HasInfoIcon {

  /**
   * May return null; bind hands the result to setTextOrFallback together with fallbackTextResId.
   */
  abstract fun summaryText(context: Context): CharSequence?

  override fun bind(holder: BindingHolder) {
    holder.dispose()
    
    val binding = holder.binding as OrgComponentPaySettingBinding
    // The last argument here, as for the label below, is true only when no info icon is shown.
    setTextOrFallback(binding.valueView, summaryText(holder.context),
        fallbackTextResId, !hasInfoIcon)
    binding.valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    setTextFromRes(binding.labelView, labelResId, !hasInfoIcon)
  }

  /**
   * Epoxy attribute read by bind and reported through hasInfoIcon().
   */
  @EpoxyAttribute @JvmField
  var hasInfoIcon = false

  override fun hasInfoIcon() = hasInfoIcon
}
