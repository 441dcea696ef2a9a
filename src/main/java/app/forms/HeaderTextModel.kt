/*
 * Binds one string resource into a header text view.
 */
package app.forms

import app.ui.binding.OrgHeaderPlacePredictionBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class HeaderTextModel : BindingModel<OrgHeaderPlacePredictionBinding>(OrgHeaderPlacePredictionBinding::bind, R.layout.single_text_3) {
  /**
   * Defaults to 0, which setText cannot resolve to a string, so set it to a real resource before
   * bind runs.
   */
  open var textResId: Int = 0

  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding as OrgHeaderPlacePredictionBinding
    binding.textView.setText(textResId)
  }
}
