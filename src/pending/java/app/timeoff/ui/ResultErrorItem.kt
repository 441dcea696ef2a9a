package app.timeoff.ui

import app.common.formatInteger
import app.ui.binding.ResultErrorDescriptionBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ResultErrorItem : BindingModel<ResultErrorDescriptionBinding>(
  ResultErrorDescriptionBinding::bind, R.layout.result_error_description
) {

  /**
   * Zero until set, and a plurals resource must be assigned before binding.
   */
  @set:EpoxyAttribute
  open var pluralResId = 0

  @set:EpoxyAttribute
  open var quantity = 0

  override fun bindViews(holder: BindingHolder<ResultErrorDescriptionBinding>) {
    holder.dispose()
    
    // The raw count picks the plural form; the formatted count only fills the placeholder.
    holder.binding.descriptionText.text = holder.context4.resources.getQuantityString(pluralResId, quantity, quantity.formatInteger())
  }
}
