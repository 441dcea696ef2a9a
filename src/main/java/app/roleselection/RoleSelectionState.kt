/*
 * Holds the selectable roles: each employee role that RoleContent.forRole maps to content, in enum
 * order.
 */
package app.roleselection

import app.access.Employee
import app.viewmodel2.UiState
import invite.RoleContent

data class RoleSelectionState(
    val roles: List<RoleContent> = Employee.EmployeeRole.values().mapNotNull { role ->
        RoleContent.forRole(role)
    }
) : UiState
