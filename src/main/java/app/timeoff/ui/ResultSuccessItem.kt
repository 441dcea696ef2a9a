/*
 * Epoxy row that renders a plurals resource with a count as a success description;
 * SuccessResultModel sets both through chained calls.
 */
package app.timeoff.ui

import app.common.formatInteger
import app.ui.binding.ResultSuccessDescriptionBinding
import com.airbnb.epoxy.EpoxyAttribute
import viewbinding.BindingHolder
import viewbinding.BindingModel
import com.elvotec.crew.R

abstract class ResultSuccessItem : BindingModel<ResultSuccessDescriptionBinding>(
  ResultSuccessDescriptionBinding::bind, R.layout.result_success_description
) {

  /**
   * Needs a real plurals id before bind; the default 0 names no resource.
   */
  @EpoxyAttribute
  open var pluralResId = 0

  @EpoxyAttribute
  open var quantity = 0

  /**
   * quantity chooses the plural form, and its formatInteger text is the format argument; e.g. 1
   * picks the form for 1 with "1".
   */
  override fun bind(holder: BindingHolder) {
    holder.dispose()
    
    (holder.binding as ResultSuccessDescriptionBinding).descriptionText.text = holder.context.resources.getQuantityString(pluralResId, quantity, quantity.formatInteger())
  }
}

/** The success row of a bulk result: its plurals text and count. */
class SuccessResultModel : ResultSuccessItem() {
  fun textRes(resId: Int) = apply { pluralResId = resId }

  fun count(value: Int) = apply { quantity = value }
}
