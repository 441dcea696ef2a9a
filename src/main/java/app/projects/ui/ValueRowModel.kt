/*
 * A value row labelled as a value that shows the name of the assigned customer, or null when none
 * is set.
 */
package app.projects.ui

import android.content.Context
import com.elvotec.crew.R
import app.model.Customer
import app.auth.model.ValueFieldModel

abstract class ValueRowModel : ValueFieldModel(
  R.string.row_value,
  R.drawable.dollar,
  false
) {

  open var subtitle: Customer? = null

  override fun createValueText(context: Context): CharSequence? {
    return subtitle?.name
  }
}
