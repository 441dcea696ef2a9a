/*
 * A value row labelled as text that shows the stored string as is, or null when none is set.
 */
package app.projects.ui

import android.content.Context
import com.elvotec.crew.R
import app.auth.model.ValueFieldModel

abstract class TextRowModel : ValueFieldModel(
  labelResId = R.string.row_text,
  iconResId = R.drawable.text,
  showOptionalLabel = false
) {

  var text: String? = null

  override fun createValueText(context: Context): CharSequence? {
    return text
  }
}
