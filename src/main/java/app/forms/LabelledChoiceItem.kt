/*
 * A pay-basis row whose value is the label string of the chosen PayBasis, or null when none is
 * set.
 */
package app.forms

import android.content.Context
import app.model.PayBasis

abstract class LabelledChoiceItem : BaseLabelItem(R.string.label_basis, 2131953511) {

  var label: PayBasis? = null

  override fun describeValue(context: Context) = label?.let {
    context.getString(it.labelId)
  }
}
