/*
 * Holds the immutable state of the invitation form: the invitation being edited, the signed-in
 * employee once known, and the status of the overtime-rules fetch and of the invite send, both
 * starting as EmptyItemModel.
 */
package employee.invite

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.common.InputValidator
import app.viewmodel2.UiState
import invite.InvitationContent
import invite.RoleContent

data class InvitationState(
    val invitation: InvitationContent,
    val currentEmployee: Employee? = null,
    val overtimeRulesRequest: StatefulModel<*> = EmptyItemModel,
    val sendInviteRequest: StatefulModel<*> = EmptyItemModel
) : UiState {

    /**
     * Builds a blank invitation for a role, and throws IllegalArgumentException when
     * RoleContent.forRole has no content for that role.
     */
    constructor(role: Employee.EmployeeRole) :
            this(invitation = InvitationContent(roleContent =
                RoleContent.forRole(role) ?: throw IllegalArgumentException("Unsupported role ${role.name}")))

    fun isWorker(): Boolean {
        return invitation.role == Employee.EmployeeRole.Worker
    }

    // An empty email is only accepted for workers.
    fun isValidEmail(email: String): Boolean {
        return if (email.isEmpty())
            isWorker()
        else
            InputValidator.isValidEmail(email)
    }
}
