/*
 * Shows one string resource in a plain text row. textResId defaults to 0, which setText cannot
 * resolve, so it must be set before binding.
 */
package app.forms

import app.ui.binding.OrgItemPlacePredictionEmptyBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ResourceTextModel : BindingModel<OrgItemPlacePredictionEmptyBinding>(OrgItemPlacePredictionEmptyBinding::bind, R.layout.text_item) {
  open var textResId: Int = 0

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding as OrgItemPlacePredictionEmptyBinding
    binding.textView.setText(textResId)
  }
}
