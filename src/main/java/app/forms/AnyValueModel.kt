/*
 * Supplies a nullable state's string form as a row's value text.
 */
package app.forms

import android.content.Context
import app.util.UsState

abstract class AnyValueModel : ValueItem(R.string.state) {
  var value: UsState? = null
  override fun valueText(context: Context) = value?.toString()
}
