/*
 * Field row for a leave policy: formatValue yields the policy's name, or null when no policy is
 * set.
 */
package app.timeoff.ui

import android.content.Context
import app.schedule2.LeavePolicy
import com.airbnb.epoxy.EpoxyAttribute

abstract class LeavePolicyItem : FieldItem(R.string.policy_text, R.string.accrual_policy_text) {

  override fun formatValue(context: Context): CharSequence? {
    val leavePolicy = leavePolicy ?: return null

    return leavePolicy.name
  }

  @EpoxyAttribute
  var leavePolicy: LeavePolicy? = null
}
