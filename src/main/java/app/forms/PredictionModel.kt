/*
 * Binds a place prediction into a two-line card and reports a tap on the card through onClicked,
 * which must be set before bind.
 */
package app.forms

import app.common.clicks
import app.common.setTextOrHide
import app.model.PlacePrediction
import app.ui.binding.OrgItemPlacePredictionBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class PredictionModel : BindingModel<OrgItemPlacePredictionBinding>(
    OrgItemPlacePredictionBinding::bind, R.layout.image_card
) {
  lateinit var prediction: PlacePrediction
  override fun bind(holder: BindingHolder) = with(holder) {
    dispose()

    val binding = binding as OrgItemPlacePredictionBinding
    // Splits at the first comma only, so "Main St, Springfield, IL" becomes "Main St" and
    // "Springfield, IL"; with no comma, null goes to setTextOrHide.
    val parts = prediction.name.split(",", limit = 2)
    binding.titleView.text = parts.first()
    binding.secondLineView.setTextOrHide((parts.getOrNull(1)?.trim()))
    subscriptions += binding.root.clicks().subscribe { onClicked(prediction) }
  }

  lateinit var onClicked: (PlacePrediction) -> Unit
}
