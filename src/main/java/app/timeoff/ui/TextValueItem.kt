/*
 * Row labelled with the optional note string that shows text as is, or null when no text is set.
 */
package app.timeoff.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute

abstract class TextValueItem : LabeledValueItem(R.string.optional_note) {

  override fun summaryText(context: Context): CharSequence? {
    return text
  }

  @EpoxyAttribute
  open var text: String? = null
}
