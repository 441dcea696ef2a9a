/*
 * Shows the chosen overtime rule's name, or null when none is chosen, in an optional-value row.
 */
package app.forms

import android.content.Context
import app.model.OvertimeRule

abstract class TextOptionModel : OptionalValueModel(R.string.overtime_rule, R.string.change) {
  var option: OvertimeRule? = null

  override fun describeValue(context: Context) = option?.name
}
