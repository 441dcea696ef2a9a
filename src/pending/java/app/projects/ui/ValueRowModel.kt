package app.projects.ui

import android.content.Context
import com.elvotec.crew.R
import app.model.Customer
import app.auth.model.ValueFieldModel

abstract class ValueRowModel : ValueFieldModel(
  title = R.string.row_value,
  icon = R.drawable.dollar,
  isEditable = false
) {

  open var subtitle: Customer? = null

  override fun createValueText(context: Context): CharSequence? {
    return subtitle?.name
  }
}
