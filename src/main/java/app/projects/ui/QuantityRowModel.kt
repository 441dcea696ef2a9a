/*
 * A value row labelled as a quantity whose value text is the count, pluralised through a resource.
 */
package app.projects.ui

import android.content.Context
import com.elvotec.crew.R
import app.auth.model.ValueFieldModel

abstract class QuantityRowModel : ValueFieldModel(
  R.string.row_quantity,
  R.drawable.baseline_add_24,
  true
) {

  open var quantity: Int = 0

  override fun createValueText(context: Context): CharSequence? {
    // A zero quantity yields null, so no value text is produced. Otherwise, 3 picks the plural
    // form for 3 and formats 3 into it.
    return if (quantity == 0) {
      null
    } else {
      context.resources.getQuantityString(R.plurals.value_quantity, quantity, quantity)
    }
  }
}
