/*
 * Extends the affixed number input by marking the value container with an error keyed by hintResId
 * whenever a validation error is set.
 */
package app.forms

import com.airbnb.epoxy.EpoxyModel
import app.auth.model.AffixedNumberInputModel
import app.common.updateError
import app.ui.binding.TextInputBinding
import viewbinding.BindingHolder

abstract class TextInputModel(
  hintRes: Int,
  maxLength: Int,
  showHelper: Boolean = false,
  prefixRes: Int? = null,
  suffixRes: Int? = null,
  numericInput: Boolean = false
) : AffixedNumberInputModel(
    hintRes,
    maxLength,
    showHelper,
    prefixRes,
    suffixRes,
    numericInput
  ) {
  abstract val hintResId: Int

  var value: PayRuleValidationError? = null

  private fun bindValueContainer(holder: BindingHolder) = with(holder) {
    value?.let {
      val binding = binding<TextInputBinding>()
      binding.valueContainer
        .updateError(hintResId, !enabled)
    }
  }

  override fun bind(
    holder: BindingHolder,
    previouslyBoundModel: EpoxyModel<*>
  ) {
    // The parent binds first, so the error step is applied on top of what the parent already set.
    super.bind(holder, previouslyBoundModel)
    // When value is null, the container keeps whatever state the parent's bind left.
    bindValueContainer(holder)
  }
}
