/*
 * Base row that pairs a label resource with a value described by the subclass, inflated from
 * layoutResId, which is two_text_2 by default. On bind, a null describeValue result falls back to
 * valueResId, and enabled is passed inverted to both text setters. The value is aligned to the
 * end, and a root tap calls onClicked with this model and the value view.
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
import viewbinding.BindingModel

abstract class ValueLabelModel(
  private val labelResId: Int,
  private val valueResId: Int = R.string.change,
  private val layoutResId: Int = R.layout.two_text_2
) : BindingModel<OrgComponentPaySettingBinding>(OrgComponentPaySettingBinding::bind, layoutResId), HasInfoIcon {
  var enabled = false

  override fun hasInfoIcon() = enabled

  fun hasInvalidValue() = enabled
  /**
   * Lateinit, so assign it before bind or the first tap fails.
   */
  lateinit var onClicked: (ValueLabelModel, TextView) -> Unit

  abstract fun describeValue(context: Context): CharSequence?

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding as OrgComponentPaySettingBinding
    val valueView = binding.valueView
    valueView.setTextOrFallback(
      describeValue(context), valueResId, !enabled
    )
    valueView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

    val labelView = binding.labelView
    labelView.setTextFromRes(labelResId, !enabled)

    subscriptions += binding.root.clicks().subscribe { onClicked(this@ValueLabelModel, valueView) }
  }
}
