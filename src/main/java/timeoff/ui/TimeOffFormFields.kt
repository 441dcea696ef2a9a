package timeoff.ui

import app.access.Employee.EmployeeRole
import app.auth.model.containsError
import app.timeoff.ui.EmployeeFieldModel
import app.timeoff.ui.EmployeeGroupFieldModel
import app.timeoff.ui.TeamMemberField
import app.timeoff.ui.TimeOffRequestApproverFieldModel
import app.timeoff.ui.ValidationError
import com.airbnb.epoxy.ModelCollector
import com.google.android.material.appbar.MaterialToolbar
import com.elvotec.crew.R
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState

/**
 * Add role-specific fields to the form:
 * - Manager: Team member and/or Approver fields
 * - Worker: Approver field only
 * - Other roles: Team member + Approver fields
 */
fun ModelCollector.addRoleSpecificFields(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any?) -> Unit
) {
    // A null current employee falls to the else branch and gets both team member and approver
    // fields.
    when (state.currentEmployee?.role) {
        EmployeeRole.Manager -> addApproverOrTeamFields(state, onFieldClicked)
        EmployeeRole.Worker -> addApproverField(state, onFieldClicked)
        else -> addEmployeeFields(state, onFieldClicked)
    }
}

/**
 * Add role-specific fields to the form:
 * - Manager: Team member and/or Approver fields
 * - Worker: Approver field only
 * - Other roles: Team member + Approver fields
 */
fun ModelCollector.addFieldsByRoleOrdinal(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any?) -> Unit
) {
    // Branches the same way as addRoleSpecificFields.
    when (state.currentEmployee?.role) {
        EmployeeRole.Manager -> addApproverOrTeamFields(state, onFieldClicked)
        EmployeeRole.Worker -> addApproverField(state, onFieldClicked)
        else -> addEmployeeFields(state, onFieldClicked)
    }
}

/**
 * Add the team member fields followed by the approver field.
 */
fun ModelCollector.addEmployeeFields(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any?) -> Unit
) {
    // Models render in the order they are added, so team member fields appear above the approver.
    addTeamMemberFields(state, onFieldClicked)
    addApproverField(state, onFieldClicked)
}

/**
 * Manager: Team member and/or Approver field based on mode.
 * - Create mode: depends on whether the manager can approve
 * - Edit mode: Team member and Approver fields
 */
fun ModelCollector.addApproverOrTeamFields(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any?) -> Unit
) {
    val currentEmployee = state.currentEmployee

    // Manager without manager settings
    if (currentEmployee?.managerSettings == null) {
        addApproverField(state, onFieldClicked)
        return
    }

    val canApprove = currentEmployee.canApprove()

    when (state.mode) {

        is TimeOffRequestFormState.Mode.CreateMode -> {
            // Branches are checked in order; a manager who can approve but needs no approver entry
            // falls to else.
            when {

                // Manager can approve and requires approver
                canApprove && state.isSelectionValid() -> {
                    addTeamMemberFields(state, onFieldClicked)
                    addApproverField(state, onFieldClicked)
                }

                // Manager cannot approve but has managed employees
                !canApprove && state.teamMembers.isNotEmpty() -> {
                    addApproverField(state, onFieldClicked)
                }

                // Manager creating timeoff for other team members
                else -> {
                    // This branch is also reached when the manager cannot approve and has no team
                    // members.
                    addTeamMemberFields(state, onFieldClicked)
                }
            }
        }

        is TimeOffRequestFormState.Mode.EditMode -> {
            addTeamMemberFields(state, onFieldClicked)
            addApproverField(state, onFieldClicked)
        }
    }
}

/**
 * Approver field
 */
fun ModelCollector.addApproverField(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any) -> Unit
) {
    // Epoxy ids must be unique within one build; this id is added once per form.
    add(TimeOffRequestApproverFieldModel().apply {
        id("approver")
        setApprover(state.resolvedEmployee)
        setRequired(state.createTimeOffRequest.containsError(ValidationError.ApproverRequired))
        setBlock(onFieldClicked)
    })
}

/**
 * Team member selection fields
 * - Create mode: team members and employee groups
 * - Edit mode: the employee of the pending changes
 */
fun ModelCollector.addTeamMemberFields(
    state: TimeOffRequestFormState,
    onFieldClicked: (Any, Any) -> Unit
) {
    when (state.mode) {
        TimeOffRequestFormState.Mode.CreateMode -> {
            add(TeamMemberField().apply {
                id("teamMember")
                teamMembers(state.teamMembers)
                // Both create-mode fields show the same validation error, so they highlight
                // together.
                required(state.createTimeOffRequest.containsError(ValidationError.TeamMemberOrEmployeeGroupRequired))
                block(onFieldClicked)
            })
            add(EmployeeGroupFieldModel().apply {
                id("employeeGroup")
                setEmployeeGroups(state.employeeGroups)
                setHighlighted(state.createTimeOffRequest.containsError(ValidationError.TeamMemberOrEmployeeGroupRequired))
                setOnChange(onFieldClicked)
            })
        }
        is TimeOffRequestFormState.Mode.EditMode -> {
            add(EmployeeFieldModel().apply {
                // This shares the "teamMember" id with create mode; the mode picks one branch, so
                // the two never collide.
                id("teamMember")
                // With no pending employee, the field is added empty.
                state.pendingChanges.employee?.let { setEmployee(it) }
            })
        }
    }
}


/**
 * Set toolbar title based on mode
 */
fun MaterialToolbar.setToolbarTitle(mode: TimeOffRequestFormState.Mode) {
    // The when has no else, so adding a new Mode subtype stops this from compiling until it is
    // handled.
    setTitle(
        when (mode) {
            TimeOffRequestFormState.Mode.CreateMode -> R.string.text_create_time_off_request
            is TimeOffRequestFormState.Mode.EditMode -> R.string.text_edit_time_off_request
        }
    )
}
