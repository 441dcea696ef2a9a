/*
 * Holds the UI state for viewing and editing an existing project time rule group: its id, an
 * optional pending update and the Async status of the fetch, update and delete requests. Most
 * getters resolve each value in three steps: the pending update's field if it is non-null, else
 * the fetched group's field, else a default such as false, None, Manual or empty. Because they are
 * getters, every read recomputes from the current state and casts fetchRequest.value, so that
 * value must be an OrgProjectTimeRuleGroup or null.
 */
package app.presentation

import access.Employee
import access.Worker
import model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import rulegroups.OrgProjectTimeRuleGroup
import rulegroups.ProjectTimeRuleGroupInfo
import rulegroups.ProjectTimeRules
import rulegroups.TimeRuleAction
import app.viewmodel2.UiState

data class ProjectTimeRuleGroupDetailsState(
  val projectTimeRuleGroupId: Int,
  val pendingUpdate: TimeRuleAction.Update? = null,
  val currentEmployee: Employee? = null,
  val fetchRequest: Async = EmptyItemModel,
  val updateRequest: Async = EmptyItemModel,
  val deleteRequest: Async = EmptyItemModel
) : UiState {
  /**
   * Keeps only the id from the list entry; the group's contents stay empty until a fetch result is
   * stored in fetchRequest.
   */
  constructor(ruleGroupInfo: ProjectTimeRuleGroupInfo) : this(
    projectTimeRuleGroupId = ruleGroupInfo.id,
    pendingUpdate = null,
    currentEmployee = null,
    fetchRequest = EmptyItemModel,
    updateRequest = EmptyItemModel,
    deleteRequest = EmptyItemModel)

  // region CalculatedProperties
  val fetchResponse get() = fetchRequest.value as OrgProjectTimeRuleGroup?
  // endregion

  fun toDetails(): ProjectTimeRules.AutomaticProjectTimeSettings {
    // A pending field that is null falls through to the fetched value. For example, with a pending
    // update whose assignDrivingTimeTarget is null and a fetched group that has a target, the
    // fetched target is used. With neither, AssignmentTarget.None is used.
    val automaticMode = pendingUpdate
    return ProjectTimeRules.AutomaticProjectTimeSettings(
      requireTeamMembersToAssignTimeToCostCodesOnClockout = automaticMode?.requireTeamMembersToAssignTimeToCostCodesOnClockOut
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.isRequireTeamMembersToAssignTimeToCostCodesOnClockout
        ?: false,
      assignNonProjectTimeTarget = automaticMode?.assignNonProjectTimeTarget
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.assignNonProjectTimeTarget
        ?: ProjectTimeRules.AssignmentTarget.None,
      assignDrivingTimeTarget = automaticMode?.assignDrivingTimeTarget
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.assignDrivingTimeTarget
        ?: ProjectTimeRules.AssignmentTarget.None,
      // A pending cost code change wins, even when it clears the cost code
      drivingTimeCostCode = if (automaticMode?.drivingCostCode == null) {
        fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.drivingTimeCostCode
      } else {
        // The pending wrapper's enabled value is used even when it is null, and the fetched cost
        // code is then not consulted.
        automaticMode.drivingCostCode?.enabled
      },
      excludedProjects = automaticMode?.excludedProjectTimeProjects?.toList()
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.excludedProjects
        ?: listOf()
    )
  }

  fun toFlags(): ProjectTimeRules.ManualProjectTimeSettings {
    // Each flag is false when neither the pending update nor the fetched manual mode supplies it.
    val manualMode = pendingUpdate
    return ProjectTimeRules.ManualProjectTimeSettings(
      requireTeamMembersToAssignTimeToProjects = manualMode?.requireTeamMembersToAssignTimeToProjects
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.manualMode?.isRequireTeamMembersToAssignTimeToProjects
        ?: false,
      allowTeamMembersToCreateProjects = manualMode?.allowTeamMembersToCreateProjects
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.manualMode?.isAllowTeamMembersToCreateProjects
        ?: false,
      requireTeamMembersToAssignTimeToCostCodes = manualMode?.requireTeamMembersToAssignTimeToCostCodes
        ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.manualMode?.isRequireTeamMembersToAssignTimeToCostCodes
        ?: false
    )
  }

  /**
   * A pending enableDrivingCostCode decides the result whether it is true or false. Without one,
   * the result is true only if the fetched automatic mode has a driving time cost code.
   */
  fun hasOverride(): Boolean {
    val enableDrivingCostCode = pendingUpdate?.enableDrivingCostCode
    if (enableDrivingCostCode != null) {
      return enableDrivingCostCode
    } else if (fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.automaticMode?.drivingTimeCostCode != null) {
      return true
    }
    return false
  }

  /**
   * A non-null pending worker list wins even when it is empty. Ids keep their insertion order and
   * repeated ids are dropped.
   */
  val workerIds: Set<*> get() = pendingUpdate?.workers?.mapTo(LinkedHashSet()) { it.id }
    ?: fetchResponse?.workers?.mapTo(LinkedHashSet()) { it.id }
    ?: emptySet<Any>()

  // Workers of the fetched group are wrapped with default flags when nothing is pending
  val workers: Set<Worker> get() = pendingUpdate?.workers
    ?: fetchResponse?.workers?.map {
      // Only the id and personal details come from the fetched worker; every other constructor
      // argument is a fixed literal.
      Worker(it.id, it.personalDetails, false, null, null, false, false, false, false)
    }?.toSet()
    ?: emptySet()

  val workerNames: List<*> get() = pendingUpdate?.workers?.map { it.personalDetails.fullName }
    ?: fetchResponse?.workers?.map { it.personalDetails.fullName }
    ?: emptyList<Any>()

  /**
   * Defaults to Manual when nothing is pending and no group has been fetched.
   */
  val mode get() = pendingUpdate?.mode
    ?: fetchResponse?.projectTimeRuleGroup?.projectTimeRules?.mode
    ?: ProjectTimeRules.ProjectTimeMode.Manual
  /**
   * Falls back to an empty name before the fetch completes.
   */
  val name get() = pendingUpdate?.name ?: fetchResponse?.projectTimeRuleGroup?.name ?: ""
  /**
   * True while any of the three requests is in LoadingState.
   */
  val isEmptyRequest: Boolean get() = fetchRequest is LoadingState || updateRequest is LoadingState || deleteRequest is LoadingState
}
