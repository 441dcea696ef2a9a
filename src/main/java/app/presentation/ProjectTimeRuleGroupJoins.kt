package app.presentation

import app.access.EmployeeInfo
import app.auth.model.toSerializableSet
import app.auth.storage.EmployeeCache
import app.cache2.Update
import app.forms.MarkerState
import app.model.CostCode
import app.model.ProjectInfo
import app.rulegroup.models.FlagData
import app.ui.dialog.Navigator
import app.viewmodel2.FragmentResultRegistry
import rulegroups.ProjectTimeRules
import rulegroups.OrgProjectTimeRuleGroup
import rulegroups.TimeRuleAction
import kotlin.reflect.KClass

/*
 * The names the project-time rule group view models and states call the navigator, the employee
 * cache, the rule models and each other by, joined to the members those classes hold.
 */

/** The new group's form view model, as its fragment names it. */
typealias CreateProjectTimeRuleGroupDetailsViewModel = ProjectTimeRuleGroupViewModel

/** A picker's result handed on non-null (the registry hands on what the picker returned). */
internal fun <A : Any, V : Any> FragmentResultRegistry.registerResultHandler(actionKClass: KClass<A>, handler: (V) -> Unit) =
    registerResultHandler<A, V>(actionKClass) { result: V? -> handler(result!!) }

internal fun EmployeeCache.observeEmployee() = valueChanges()

internal fun EmployeeCache.observe() = valueChanges()

/** Leaves the screen; the opener's pending action hears whether a group was saved. */
internal fun Navigator.setCompleted(success: Boolean) = dismiss(success)

/** Picks the group's workers. */
internal fun Navigator.navigateToCreateRepeatRequest(requests: Set<Int>, previewRequest: Set<Int>, startFlowAt: MarkerState) =
    navigateToIgnoredSelection(requests, previewRequest, startFlowAt)

@Suppress("UNCHECKED_CAST")
internal fun Navigator.openWorkerAssignments(selectionIds: Set<*>, ignoreIds: Set<Int>, pendingAction: MarkerState) =
    navigateToIgnoredSelection(selectionIds as Set<Int>, ignoreIds, pendingAction)

/** Picks the projects the group leaves out of automatic time assignment. */
internal fun Navigator.navigateToProjectSelection(orgId: Int, projects: Set<ProjectInfo>, pendingAction: FlagData) =
    navigateToSelection(orgId, projects.toSerializableSet(), pendingAction)

internal fun Navigator.openProjectPicker(organizationId: Int, projects: app.auth.model.SetParcel, checkedState: FlagData) =
    navigateToSelection(organizationId, projects, checkedState)

/** Picks the cost code for driving time. */
internal fun Navigator.navigateToWorkers(orgId: Int) = navigateToNewSelection(orgId)

internal fun Navigator.openGroup(orgId: Int) = navigateToNewSelection(orgId)

internal fun TimeRuleAction.Create.withRequireTeamMembersToAssignTimeToProjects(required: Boolean) =
    copy(requireTeamMembersToAssignTimeToProjects = required)

internal fun TimeRuleAction.Create.withDrivingTimeTarget(target: ProjectTimeRules.AssignmentTarget) = copy(assignDrivingTimeTarget = target)

internal fun TimeRuleAction.Update.withRequireTeamMembersToAssignTimeToProjects(required: Boolean) =
    copy(requireTeamMembersToAssignTimeToProjects = required)

internal fun TimeRuleAction.Update.withDrivingTimeTarget(target: ProjectTimeRules.AssignmentTarget) = copy(assignDrivingTimeTarget = target)

/** The settings under the flag names the states read. */
val ProjectTimeRules.AutomaticProjectTimeSettings.isRequireTeamMembersToAssignTimeToCostCodesOnClockout get() = requireTeamMembersToAssignTimeToCostCodesOnClockout
val ProjectTimeRules.AutomaticProjectTimeSettings.projects get() = excludedProjects
val ProjectTimeRules.AutomaticProjectTimeSettings.drivingCostCode get() = drivingTimeCostCode
val ProjectTimeRules.ManualProjectTimeSettings.isRequireTeamMembersToAssignTimeToProjects get() = requireTeamMembersToAssignTimeToProjects
val ProjectTimeRules.ManualProjectTimeSettings.isAllowTeamMembersToCreateProjects get() = allowTeamMembersToCreateProjects
val ProjectTimeRules.ManualProjectTimeSettings.isRequireTeamMembersToAssignTimeToCostCodes get() = requireTeamMembersToAssignTimeToCostCodes

/** A pending driving-time cost code: the one assigned, or none when it is cleared. */
val Update<CostCode>.enabled: CostCode? get() = value

/** The group's employees, as the state's worker lists read them. */
val OrgProjectTimeRuleGroup.workers get() = employees

/** The group's workers' ids (pending, else fetched). */
val ProjectTimeRuleGroupDetailsState.requestSet: Set<*> get() = workerIds

/** The group's workers (pending, else fetched). */
val ProjectTimeRuleGroupDetailsState.ruleSet: Set<EmployeeInfo> get() = workers

val ProjectTimeRuleGroupDetailsState.isUnchanged: Boolean get() = pendingUpdate == null



/** The picker's list may be reset for a new query only while no search is running. */
val app.auth.model.StatefulModel<*>.controllerEnabled: Boolean get() = this !is app.auth.model.LoadingState<*>
