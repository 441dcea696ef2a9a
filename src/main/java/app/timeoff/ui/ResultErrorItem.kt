/*
 * Epoxy row that renders a plurals resource with a count as an error description; ErrorResultModel
 * offers chained setters for both values.
 */
package app.timeoff.ui

import app.common.formatInteger
import app.ui.binding.ResultErrorDescriptionBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel
import com.elvotec.crew.R

abstract class ResultErrorItem : BindingModel<ResultErrorDescriptionBinding>(
  ResultErrorDescriptionBinding::bind, R.layout.result_error_description
) {

  /**
   * Must hold a real plurals id before bind, since the default 0 names no resource.
   */
  @EpoxyAttribute
  open var pluralResId = 0

  @EpoxyAttribute
  open var quantity = 0

  /**
   * quantity selects the plural form, and its formatInteger text fills the placeholder; e.g. 3
   * picks the form for 3 and shows "3".
   */
  override fun bind(holder: BindingHolder) {
    holder.dispose()
    
    (holder.binding as ResultErrorDescriptionBinding).descriptionText.text = holder.context.resources.getQuantityString(pluralResId, quantity, quantity.formatInteger())
  }
}

/** The error row of a bulk result: its plurals text and count. */
class ErrorResultModel : ResultErrorItem() {
  fun textRes(resId: Int) = apply { pluralResId = resId }

  fun count(value: Int) = apply { quantity = value }
}
