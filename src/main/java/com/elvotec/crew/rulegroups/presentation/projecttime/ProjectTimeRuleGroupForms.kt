package com.elvotec.crew.rulegroups.presentation.projecttime

import androidx.annotation.StringRes
import app.dialog2.ConfirmDialogBuilder
import app.presentation.CreateProjectTimeRuleGroupDetailsState
import app.presentation.ProjectTimeRuleGroupPresenter
import app.presentation.ProjectTimeRuleGroupViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import rulegroups.ProjectTimeRules
import rulegroups.OrgProjectTimeRuleGroup
import rulegroups.ProjectTimeRuleGroup
import timber.log.Timber

/*
 * The project-time rule group screens' view models, states and dialogs under the names the
 * fragments give them, with the forms' fields and actions forwarded to the view models' own.
 */

typealias ProjectTimeRuleGroupDetailsViewModel = ProjectTimeRuleGroupPresenter

typealias ProjectTimeRuleGroupDetailsState = app.presentation.ProjectTimeRuleGroupDetailsState

typealias RuleGroupValidationError = app.rulegroup.models.RuleGroupValidationError

/** The fetched group, while the screen has one to edit. */
val ProjectTimeRuleGroupDetailsState.pendingGroup: OrgProjectTimeRuleGroup? get() = fetchResponse

/** True while a request is running. */
val ProjectTimeRuleGroupDetailsState.isValid: Boolean get() = isEmptyRequest

val ProjectTimeRuleGroupDetailsState.employees: List<*> get() = workerNames
val ProjectTimeRuleGroupDetailsState.manualRules get() = toFlags()
val ProjectTimeRuleGroupDetailsState.automaticRules get() = toDetails()

/** Whether the group assigns a cost code to driving time. */
val ProjectTimeRuleGroupDetailsState.drivingTimeCostCode get() = hasOverride()

val CreateProjectTimeRuleGroupDetailsState.automaticRules get() = toDetails()

/** Whether the new group assigns a cost code to driving time. */
fun rulegroups.TimeRuleAction.Create.isActive() = enableDrivingCostCode

/** The organization's default group: its name and team members are fixed. */
fun ProjectTimeRuleGroup.getMode() = isOrganizationDefault

fun EpoxyRecyclerView.a2() = requestModelBuild()

fun logCrash(error: Throwable) = Timber.e(error)

fun ConfirmDialogBuilder.title(@StringRes titleId: Int) = setTitleRes(titleId)
fun ConfirmDialogBuilder.titleRes(@StringRes titleId: Int) = setTitleRes(titleId)
fun ConfirmDialogBuilder.positiveButton(@StringRes textId: Int, onAction: () -> Unit) = setPositiveAction(textId, onAction)
fun ConfirmDialogBuilder.positiveActionRes(@StringRes textId: Int, onAction: () -> Unit) = setPositiveAction(textId, onAction)
fun ConfirmDialogBuilder.negativeButton(@StringRes textId: Int) = setNegativeAction(textId)
fun ConfirmDialogBuilder.negativeActionRes(@StringRes textId: Int) = setNegativeAction(textId)

fun ProjectTimeRuleGroupDetailsViewModel.updateRuleGroupName(name: String) { setName(name) }
fun ProjectTimeRuleGroupDetailsViewModel.selectEmployees() { onOpenWorkerPicker() }
fun ProjectTimeRuleGroupDetailsViewModel.updateRequireTeamMembersToAssignTimeToProjects(isOn: Boolean) { setRequireProjects(isOn) }
fun ProjectTimeRuleGroupDetailsViewModel.updateAllowTeamMembersToCreateProjects(isOn: Boolean) { setAllowTeamMembersToCreateProjects(isOn) }
fun ProjectTimeRuleGroupDetailsViewModel.updateRequireTeamMembersToAssignTimeToCostCodes(isOn: Boolean) { setRequireCostCodes(isOn) }
fun ProjectTimeRuleGroupDetailsViewModel.assignNonProjectTimeTarget(target: ProjectTimeRules.AssignmentTarget) { onAllocationTargetChanged(target) }
fun ProjectTimeRuleGroupDetailsViewModel.assignDrivingTimeTarget(target: ProjectTimeRules.AssignmentTarget) { onAllocationTargetSelected(target) }
fun ProjectTimeRuleGroupDetailsViewModel.onSelectProjectTimeExcludedProjects() { onOpenProjectPicker() }
fun ProjectTimeRuleGroupDetailsViewModel.updateRequireTeamMembersToAssignTimeToCostCodesOnClockout(isOn: Boolean) { setRequireCostCodesOnClockOut(isOn) }
fun ProjectTimeRuleGroupDetailsViewModel.updateAutomaticallyAssignCostCodeToDriving(isOn: Boolean) { setDrivingCostCodeEnabled(isOn) }
fun ProjectTimeRuleGroupDetailsViewModel.onSelectDrivingTimeCostCode() { openGroupDetails() }
fun ProjectTimeRuleGroupDetailsViewModel.navigateBack() { resetState() }
fun ProjectTimeRuleGroupDetailsViewModel.loadRuleGroup() { reloadGroup() }
fun ProjectTimeRuleGroupDetailsViewModel.save() { onSaveClicked() }
fun ProjectTimeRuleGroupDetailsViewModel.delete() { onDeleteRequested() }

fun ProjectTimeRuleGroupViewModel.updateRuleGroupName(name: String) { setName(name) }
fun ProjectTimeRuleGroupViewModel.selectEmployees() { submitRequestAction() }
fun ProjectTimeRuleGroupViewModel.updateRequireTeamMembersToAssignTimeToProjects(isOn: Boolean) { setIsEnabled(isOn) }
fun ProjectTimeRuleGroupViewModel.updateAllowTeamMembersToCreateProjects(isOn: Boolean) { setAllowTeamMembersToCreateProjects(isOn) }
fun ProjectTimeRuleGroupViewModel.updateRequireTeamMembersToAssignTimeToCostCodes(isOn: Boolean) { setRequireTeamMembersToAssignTimeToCostCodes(isOn) }
fun ProjectTimeRuleGroupViewModel.assignNonProjectTimeTarget(target: ProjectTimeRules.AssignmentTarget) { selectAllocationTarget(target) }
fun ProjectTimeRuleGroupViewModel.assignDrivingTimeTarget(target: ProjectTimeRules.AssignmentTarget) { appendAllocationTarget(target) }
fun ProjectTimeRuleGroupViewModel.onSelectProjectTimeExcludedProjects() { submitProjectSelectionAction() }
fun ProjectTimeRuleGroupViewModel.updateRequireTeamMembersToAssignTimeToCostCodesOnClockout(isOn: Boolean) { setRequireTeamMembersToAssignTimeToCostCodesOnClockOut(isOn) }
fun ProjectTimeRuleGroupViewModel.updateAutomaticallyAssignCostCodeToDriving(isOn: Boolean) { setEnableDrivingCostCode(isOn) }
fun ProjectTimeRuleGroupViewModel.onSelectDrivingTimeCostCode() { requestWorkersSync() }
fun ProjectTimeRuleGroupViewModel.navigateBack() { resetState() }
