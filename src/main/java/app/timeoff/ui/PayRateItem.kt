/*
 * Row labelled with the pay rate string, showing the display name of the set employee info, or
 * null if unset.
 */
package app.timeoff.ui

import android.content.Context
import app.access.EmployeeInfoLite
import com.airbnb.epoxy.EpoxyAttribute

abstract class PayRateItem : LabeledValueItem(R.string.pay_rate_text) {

  override fun summaryText(context: Context): CharSequence? {
    return value?.displayName
  }

  @EpoxyAttribute
  var value: EmployeeInfoLite? = null
}
