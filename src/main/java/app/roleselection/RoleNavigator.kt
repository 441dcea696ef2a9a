package app.roleselection

import app.access.Employee
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import invite.InvitationScreen
import invite.InviteResultScreen

/**
 * The organization's form screens' navigator on the app's navigation: the role picker opens the
 * invitation form for its role; a form's result goes back to the screen that opened it.
 */
class RoleNavigator(private val navView: NavView) : NavigatorBase(), RoleSelectionNavigator {

    override val navigator: NavView get() = navView

    override fun navigateToInvite(role: Employee.EmployeeRole, result: InviteResultScreen) = navigateTo(InvitationScreen(role), result)
}
