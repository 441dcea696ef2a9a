/*
 * Labels a row with the balance string and shows the set employee info's display name, or null
 * while none is set.
 */
package app.timeoff.ui

import android.content.Context
import app.access.EmployeeInfoLite
import com.airbnb.epoxy.EpoxyAttribute

abstract class BalanceItem : LabeledValueItem(R.string.balance) {

  override fun summaryText(context: Context): CharSequence? {
    return value?.displayName
  }

  @EpoxyAttribute
  var value: EmployeeInfoLite? = null
}
