/*
 * A team-member row that shows an employee's full name and status and passes the employee to a
 * listener on click.
 */
package app.forms

import app.access.EmployeeInfo
import app.common.clicks
import app.ui.binding.OrgItemTeamMemberBinding
import app.ui.helpers.bindEmployeeStatus
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
abstract class EmployeeInfoItem: BindingModel<OrgItemTeamMemberBinding>(OrgItemTeamMemberBinding::bind, R.layout.org_item_team_member) {

  @EpoxyAttribute lateinit var employeeInfo: EmployeeInfo
  @EpoxyAttribute lateinit var onClickListener: (info: EmployeeInfo)->Unit

  override fun bind(holder: BindingHolder) {
    // This runs before the subscription for this bind is added, so whatever it releases comes from
    // an earlier bind.
    holder.dispose()

    val binding = holder.binding as OrgItemTeamMemberBinding

    binding.nameView.text = employeeInfo.personalDetails.fullName
    // Status rendering is handed to bindEmployeeStatus with the whole employee record.
    binding.statusView.bindEmployeeStatus(employeeInfo)

    // Clicks anywhere on the row pass the model's current employeeInfo to onClickListener.
    holder.subscriptions.add(binding.root.clicks().subscribe {
      onClickListener(employeeInfo)
    })
  }
}
