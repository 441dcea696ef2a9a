package app.timeoff.ui

import app.common.formatInteger
import app.ui.binding.ResultSuccessDescriptionBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ResultSuccessItem : BindingModel<ResultSuccessDescriptionBinding>(
  ResultSuccessDescriptionBinding::bind, R.layout.result_success_description
) {

  /**
   * Zero until set, and a plurals resource must be assigned before binding.
   */
  @set:EpoxyAttribute
  open var pluralResId = 0

  @set:EpoxyAttribute
  open var quantity = 0

  override fun bindViews(holder: BindingHolder<ResultSuccessDescriptionBinding>) {
    holder.dispose()
    
    // The raw count chooses the plural form, while the formatted count fills the placeholder text.
    holder.binding.descriptionText.text = holder.context4.resources.getQuantityString(pluralResId, quantity, quantity.formatInteger())
  }
}
