/*
 * Shows one project-time rule group as a list that is rebuilt from the view model's state, and
 * wires the toolbar, delete and save buttons to that view model. invalidate reads the current
 * state, sets the buttons and rebuilds the list rows, choosing sections by the group's getMode()
 * flag and by the selected ProjectTimeMode. onCreate subscribes to the fetch, update and delete
 * requests, so each result shows a snackbar, a confirm dialog or a retry error. A save click sets
 * scrollPending, which the next rebuild uses to scroll to the first invalid row once the update
 * request carries a validation error. Back presses ask for confirmation before leaving with a
 * pending update.
 */
package com.elvotec.crew.rulegroups.presentation.projecttime

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import app.access.Feature
import app.access2.requireFeatureAccess
import app.auth.model.containsError
import app.auth.model.hasValidationError
import app.auth.model.scrollToFirstInvalid
import app.common.bindDialogToLifecycle
import app.common.clicks
import app.common.logError
import app.common.navigationClicks
import app.common.showSnackbar
import app.dialog2.ConfirmDialogBuilder
import app.information.showProjectTimeRulesSetupInformation
import app.information.showTeamMemberSelectionsInformation
import app.rulegroup.models.ruleGroupName
import app.timecard2.autoProjectTimeAssignmentSection
import app.timecard2.automaticCostCodesSection
import app.timecard2.manualCostCodesSection
import app.timecard2.manualProjectTimeRulesSection
import app.timecard2.projectTimeRulesModeSection
import app.timecard2.teamMembersSection
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsFragmentProjectTimeRuleDetailsBinding
import rulegroups.ProjectTimeRules.ProjectTimeMode
import rulegroups2.ruleGroupHeader

class ProjectTimeRuleGroupDetailsFragment :
    BaseFragment<RulegroupsFragmentProjectTimeRuleDetailsBinding>(RulegroupsFragmentProjectTimeRuleDetailsBinding::inflate) {

    private val viewModel: ProjectTimeRuleGroupDetailsViewModel by fragmentViewModel()
    /**
     * Only the save click sets this, and the first scroll clears it. The list then jumps to an
     * invalid row once per save attempt, not on every later rebuild while the error is still
     * present.
     */
    private var scrollPending = false

    override fun invalidate() = withState(viewModel) { state ->
        val group = state.pendingGroup ?: return@withState
        // When getMode() is true, the delete button is hidden. The list then shows a fixed header
        // instead of the editable name and team member sections.
        binding.deleteButton.isGone = group.projectTimeRuleGroup.getMode()
        // Save is enabled only while the state holds a pending update, for example after the name
        // has been edited.
        binding.saveButton.isEnabled = state.pendingUpdate != null
        if (state.isValid) {
            showLoader()
        } else {
            hideLoader()
        }
        // withModels rebuilds every row on each pass. Each row's id must stay the same across
        // passes so the list can match old and new rows.
        binding.ruleGroupListView.withModels {
            // The scroll check runs inside the build, so it uses the same state that sets the
            // error flags on the rows below.
            if (scrollPending && state.updateRequest.hasValidationError()) {
                scrollToFirstInvalid(binding.ruleGroupListView)
                scrollPending = false
            }
            if (group.projectTimeRuleGroup.getMode()) {
                ruleGroupHeader {
                    id("headerRuleGroupName")
                    title(getString(R.string.rule_group_auto_rules))
                    subtitle(getString(R.string.rule_group_created_at_setup))
                }
            } else {
                ruleGroupName {
                    id("ruleGroupName")
                    text(state.name)
                    listener(viewModel::updateRuleGroupName)
                    // The field is marked as an error only while the update request holds
                    // NameRequired, which is the error a save attempt with an empty name would
                    // produce.
                    showError(state.updateRequest.containsError(RuleGroupValidationError.NameRequired))
                }

                // Its error flag comes from EmployeeRequired in the update request, in the same
                // way as the name field above.
                teamMembersSection(
                    groupNamePrefix = getString(R.string.rule_group_auto_rules),
                    groupName = getString(R.string.rule_group_automatic_hours),
                    employees = state.employees,
                    employeeRequestError = state.updateRequest.containsError(RuleGroupValidationError.EmployeeRequired),
                    showInformation = this@ProjectTimeRuleGroupDetailsFragment::showTeamMemberSelectionsInformation,
                    selectEmployees = viewModel::selectEmployees,
                ) { id("teamMemberSection") }
            }

            // The mode selector is built in both branches, so the mode can be switched whatever
            // getMode() returns.
            projectTimeRulesModeSection(
                context = requireActivity(),
                activeMode = state.mode,
                showRulesSetup = this@ProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                onRulesModeSelected = { mode ->
                    val requiredFeature = when (mode) {
                        // Each mode maps to its own feature. setMode runs only inside the callback
                        // of requireFeatureAccess, so a mode the user has no access to is not
                        // applied.
                        ProjectTimeMode.Manual -> Feature.MANUAL_PROJECT_TIME_RULES
                        ProjectTimeMode.Automatic -> Feature.AUTO_PROJECT_TIME_RULES
                    }

                    requireFeatureAccess(requiredFeature) {
                        viewModel.setMode(mode)
                    }

                    binding.ruleGroupListView.a2()
                },
            ) { id("projectTimeRulesModeSection") }
            // Only the two sections of the active mode are added. Switching between Manual and
            // Automatic swaps both sections on the next rebuild.
            when (state.mode) {
                ProjectTimeMode.Manual -> {
                    manualProjectTimeRulesSection(
                        context = requireActivity(),
                        rules = state.manualRules,
                        showRulesSetup = this@ProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        onRequireProjectsChanged = viewModel::updateRequireTeamMembersToAssignTimeToProjects,
                        onAllowCreateProjectsChanged = viewModel::updateAllowTeamMembersToCreateProjects,
                    ) { id("manualProjectTimeRulesSection") }
                    manualCostCodesSection(
                        context = requireActivity(),
                        rules = state.manualRules,
                        showRulesSetup = this@ProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        onRequireCostCodesChanged = viewModel::updateRequireTeamMembersToAssignTimeToCostCodes,
                    ) { id("manualCostCodesSection") }
                }
                ProjectTimeMode.Automatic -> {
                    autoProjectTimeAssignmentSection(
                        context = requireActivity(),
                        rules = state.automaticRules,
                        showRulesSetup = this@ProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        onNonProjectTimeTargetSelected = viewModel::assignNonProjectTimeTarget,
                        onDrivingTimeTargetSelected = viewModel::assignDrivingTimeTarget,
                        onSelectProjectTimeExcludedProjects = viewModel::onSelectProjectTimeExcludedProjects,
                    ) { id("automaticProjectTimeRulesSection") }

                    // Unlike the manual sections, this one also receives drivingTimeCostCode from
                    // the state and has a callback for choosing it.
                    automaticCostCodesSection(
                        context = requireActivity(),
                        rules = state.automaticRules,
                        drivingTimeCostCode = state.drivingTimeCostCode,
                        showRulesSetup = this@ProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        onRequireCostCodesOnClockoutChanged = viewModel::updateRequireTeamMembersToAssignTimeToCostCodesOnClockout,
                        onAssignCostCodeToDrivingChanged = viewModel::updateAutomaticallyAssignCostCodeToDriving,
                        onSelectDrivingTimeCostCode = viewModel::onSelectDrivingTimeCostCode,
                    ) { id("automaticCostCodesSection") }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with a fixed key makes each distinct fetch result reach these callbacks once.
        // A result already seen is not delivered again when the subscription is restored.
        viewModel.onAsync(
            ProjectTimeRuleGroupDetailsState::fetchRequest,
            UniqueOnly("fetchRequest"),
            onFail = { error ->
                if (error == DataUnavailableError) {
                    // A DataUnavailableError opens a dialog that cannot be cancelled and whose
                    // only action is going back. It is shown only if the fragment has an activity,
                    // has a view, and the activity is not finishing. Otherwise the case is just
                    // logged.
                    val currentActivity = activity
                    if (currentActivity == null) {
                        logError("Calling showAlert on fragment not attached to activity")
                    } else {
                        // viewLifecycleOwner throws when the fragment has no view, so runCatching
                        // turns that case into null.
                        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                        if (lifecycleOwner == null) {
                            logError("Calling showAlert when fragment has no view")
                        } else if (currentActivity.isFinishing) {
                            logError("Calling showAlert when activity is finishing")
                        } else {
                            val dialog = ConfirmDialogBuilder(currentActivity).apply {
                                title(R.string.rule_group_employee_not_found)
                                setMessage(R.string.rule_group_selected_employee_not_available)
                                setCancelable(false)
                                positiveButton(R.string.go_back_action, viewModel::navigateBack)
                            }.create()
                            dialog.show()
                            bindDialogToLifecycle(currentActivity, lifecycleOwner, dialog, null)
                        }
                    }
                } else {
                    // Every other fetch error shows a retry error whose action loads the rule
                    // group again.
                    showRetryError(error = error) { viewModel.loadRuleGroup() }
                }
            }
        )

        // A successful save shows a snackbar anchored to the bottom bar, so the bar does not cover
        // it.
        viewModel.onAsync(
            ProjectTimeRuleGroupDetailsState::updateRequest,
            UniqueOnly("updateRequest"),
            onSuccess = {
                showSnackbar { snackbar ->
                    snackbar.setAnchorView(binding.bottomBar)
                    snackbar.setText(R.string.rule_group_rule_group_saved)
                }
            },
            onFail = { error ->
                if (error is FormValidationError) {
                    // Validation errors get no retry. invalidate shows them on the rows through
                    // containsError, and scrolls to them if a save is pending.
                    return@onAsync
                }
                showRetryError(error = error) { viewModel.save() }
            }
        )
        // On a successful delete, the snackbar is shown first and then the screen navigates back.
        viewModel.onAsync(
            ProjectTimeRuleGroupDetailsState::deleteRequest,
            UniqueOnly("deleteRequest"),
            onSuccess = {
                showSnackbar { snackbar ->
                    snackbar.setAnchorView(binding.bottomBar)
                    snackbar.setText(R.string.rule_group_delete_rule_group)
                }
                viewModel.navigateBack()
            },
            onFail = { error ->
                if (error is FormValidationError) {
                    return@onAsync
                }
                showRetryError(error = error) { viewModel.delete() }
            }
        )
        // The system back button goes to the same onBackPressed as the toolbar's navigation icon,
        // so both ask before discarding changes.
        bindPendingActions(viewModel)
        setBackPressHandler { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click subscription is added to disposables, which holds it together with the
        // others.
        disposables += binding.toolbar
            .navigationClicks()
            .subscribe { onBackPressed() }
        disposables += binding.deleteButton
            .clicks()
            .subscribe {
                // Delete always asks for confirmation first. It uses the same three guards as the
                // fetch error dialog, and viewModel.delete runs only from the positive button.
                val currentActivity = activity
                if (currentActivity == null) {
                    logError("Calling showAlert on fragment not attached to activity")
                } else {
                    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (lifecycleOwner == null) {
                        logError("Calling showAlert when fragment has no view")
                    } else if (currentActivity.isFinishing) {
                        logError("Calling showAlert when activity is finishing")
                    } else {
                        val dialog = ConfirmDialogBuilder(currentActivity).apply {
                            title(R.string.rule_group_delete_rule_group)
                            setMessage(R.string.rule_group_rule_group_is_removed)
                            negativeButton(R.string.cancel_action)
                            positiveButton(R.string.delete_action, viewModel::delete)
                        }.create()
                        dialog.show()
                        bindDialogToLifecycle(currentActivity, lifecycleOwner, dialog, null)
                    }
                }
            }

        disposables += binding.saveButton
            .clicks()
            .subscribe {
                // This is set before save is requested, so a validation error on the resulting
                // update request makes the next rebuild scroll to the invalid row.
                scrollPending = true
                withState(viewModel) { state ->
                    val requiredFeature = when (state.mode) {
                        ProjectTimeMode.Manual -> Feature.MANUAL_PROJECT_TIME_RULES
                        ProjectTimeMode.Automatic -> Feature.AUTO_PROJECT_TIME_RULES
                    }

                    requireFeatureAccess(requiredFeature) {
                        viewModel.save()
                    }
                }
            }
    }

    private fun onBackPressed() {
        // stateOf reads the state at the moment of the back press. With a pending update the user
        // must confirm the discard. Otherwise navigation happens at once.
        if (stateOf(viewModel).pendingUpdate != null) {
            val currentActivity = activity
            if (currentActivity == null) {
                logError("Calling showAlert on fragment not attached to activity")
            } else {
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logError("Calling showAlert when fragment has no view")
                } else if (currentActivity.isFinishing) {
                    logError("Calling showAlert when activity is finishing")
                } else {
                    val dialog = ConfirmDialogBuilder(currentActivity).apply {
                        title(R.string.crew_unsaved_title)
                        setMessage(R.string.rule_group_discard_changes)
                        negativeButton(R.string.cancel_action)
                        // Choosing discard navigates back without saving. Cancel closes the dialog
                        // and leaves the pending update in place.
                        positiveButton(R.string.discard_action, viewModel::navigateBack)
                    }.create()
                    dialog.show()
                    bindDialogToLifecycle(currentActivity, lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }
}
