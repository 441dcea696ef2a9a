/*
 * Shows the chosen pay type's localized name, or null when none is chosen, in an optional-value
 * row.
 */
package app.forms

import android.content.Context

abstract class EnumOptionModel : OptionalValueModel(
  R.string.pay_type, R.string.change
) {
  var option: PayType? = null

  override fun describeValue(context: Context) = option?.let { context.getString(it.nameResId) }
}
