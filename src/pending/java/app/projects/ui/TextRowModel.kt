package app.projects.ui

import android.content.Context
import com.elvotec.crew.R
import app.auth.model.ValueFieldModel

abstract class TextRowModel : ValueFieldModel(
  title = R.string.row_text,
  icon = R.drawable.text, 
  isEditable = false
) {

  var text: String? = null

  override fun createValueText(context: Context): CharSequence? {
    return text
  }
}
