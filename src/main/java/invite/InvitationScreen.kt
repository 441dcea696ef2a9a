/*
 * Navigation target that opens InvitationFragment and hands the chosen employee role to
 * FragmentDestination.
 */
package invite

import app.access.Employee
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.invite.presentation.invitation.InvitationFragment

class InvitationScreen(role: Employee.EmployeeRole) :
    FragmentDestination(InvitationFragment::class, role)
