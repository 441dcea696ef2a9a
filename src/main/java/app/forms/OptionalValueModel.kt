/*
 * Base row that shows a label and a value described by the subclass, and wires click and clear
 * callbacks when bound. When describeValue returns null, setTextOrFallback is given valueResId
 * instead, and enabled is passed inverted to both text setters and also reported through
 * hasInfoIcon.
 */
package app.forms

import android.content.Context
import android.view.View
import android.widget.TextView
import app.auth.model.HasInfoIcon
import app.common.clicks
import app.common.setTextFromRes
import app.common.setTextOrFallback
import app.ui.binding.CoreItemSettingsOptionalBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class OptionalValueModel(
  private val labelResId: Int,
  private val valueResId: Int = R.string.change,
  private val showHelper: Boolean = false
) : BindingModel<CoreItemSettingsOptionalBinding>(CoreItemSettingsOptionalBinding::bind, R.layout.constraint_barrier), HasInfoIcon {
  var enabled = false

  override fun hasInfoIcon() = enabled
  var onClear: (() -> Unit)? = null
  /**
   * Lateinit, so it must be assigned before bind; a root tap calls it with this model and the
   * value view.
   */
  lateinit var onClicked: (OptionalValueModel, TextView) -> Unit

  abstract fun describeValue(context: Context): CharSequence?

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding<CoreItemSettingsOptionalBinding>()
    val valueView = binding.valueView
    valueView.setTextOrFallback(
      describeValue(context), valueResId, !enabled
    )

    val labelView = binding.labelView
    labelView.setTextFromRes(labelResId, !enabled)

    val helperView = binding.helperView
    helperView.visibility = if (showHelper) View.VISIBLE else View.GONE

    val clearButton = binding.clearButton
    // Hidden on every bind here, so onClear fires only if something else shows the button.
    clearButton.visibility = View.GONE

    subscriptions += binding.root.clicks().subscribe { onClicked(this@OptionalValueModel, valueView) }
    subscriptions += clearButton.clicks().subscribe { onClear?.invoke() }
  }
}
