package app.roleselection

import app.access.Employee
import app.navigation.Navigator
import invite.InviteResultScreen

/**
 * The role picker's way on: the invitation form for the chosen role, whose result comes back here.
 */
interface RoleSelectionNavigator : Navigator {
    fun navigateToInvite(role: Employee.EmployeeRole, result: InviteResultScreen)
}
