/*
 * Holds the UI state for creating a project time rule group: the TimeRuleAction.Create draft, the
 * current employee and the Async status of the create request. Worker names and ids are plain
 * properties, so they are computed once when the instance is built and a new copy is needed to see
 * draft changes. toDetails and toFlags split the draft into the automatic-mode and manual-mode
 * settings objects.
 */
package app.presentation

import access.Employee
import model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import rulegroups.ProjectTimeRules
import rulegroups.TimeRuleAction
import app.viewmodel2.UiState

data class CreateProjectTimeRuleGroupDetailsState(
  val createAction: TimeRuleAction.Create,
  val currentEmployee: Employee? = null,
  val createRequest: Async = EmptyItemModel
) : UiState {
  /**
   * Starts a blank draft for the given organisation with an empty name, no employee and an idle
   * request.
   */
  constructor(orgId: Int) : this(
    createAction = TimeRuleAction.Create(orgId = orgId, name = ""),
    currentEmployee = null,
    createRequest = EmptyItemModel)

  // region CalculatedProperties
  val actions = createAction.workers.map {
    it.personalDetails.fullName
  }
  /**
   * LinkedHashSet keeps the workers' order and drops repeated ids, so workers with ids 3, 1, 3
   * give {3, 1}.
   */
  val requests = createAction.workers.mapTo(LinkedHashSet()) { it.id }
  // endregion

  val mode get() = createAction.mode

  /**
   * Copies the draft's automatic-mode fields one to one; the excluded projects collection becomes
   * a new List.
   */
  fun toDetails(): ProjectTimeRules.AutomaticProjectTimeSettings {
    return ProjectTimeRules.AutomaticProjectTimeSettings(
      requireTeamMembersToAssignTimeToCostCodesOnClockout = createAction.requireTeamMembersToAssignTimeToCostCodesOnClockOut,
      assignNonProjectTimeTarget = createAction.assignNonProjectTimeTarget,
      assignDrivingTimeTarget = createAction.assignDrivingTimeTarget,
      drivingTimeCostCode = createAction.drivingCostCode,
      excludedProjects = createAction.excludedProjectTimeProjects.toList())
  }

  fun toFlags(): ProjectTimeRules.ManualProjectTimeSettings {
    return ProjectTimeRules.ManualProjectTimeSettings(
      requireTeamMembersToAssignTimeToProjects = createAction.requireTeamMembersToAssignTimeToProjects,
      allowTeamMembersToCreateProjects = createAction.allowTeamMembersToCreateProjects,
      requireTeamMembersToAssignTimeToCostCodes = createAction.requireTeamMembersToAssignTimeToCostCodes
    )
  }

  /**
   * True only while the create request is in LoadingState.
   */
  val isEmptyRequest: Boolean get() = createRequest is LoadingState
}
