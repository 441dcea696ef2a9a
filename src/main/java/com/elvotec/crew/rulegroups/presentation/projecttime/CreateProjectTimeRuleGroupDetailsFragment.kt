/*
 * Renders the form for creating a project time rule group and forwards user input to a view model.
 * On each state change, invalidate rebuilds the list from the current state: the name row, team
 * members and mode selector, then either the manual or the automatic sections. Saving and
 * switching mode both pass a feature access check before reaching the view model. The
 * shouldScrollToError flag links a save click to the next render that shows validation errors.
 * Back navigation asks for confirmation before the view model navigates back.
 */
package com.elvotec.crew.rulegroups.presentation.projecttime

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.access.Feature
import app.access2.requireFeatureAccess
import app.auth.model.contains
import app.auth.model.hasValidationError
import app.auth.model.scrollToFirstInvalid
import app.common.bindDialogToLifecycle
import app.common.clicks
import app.common.logDialogError
import app.common.navigationClicks
import app.dialog2.ConfirmDialogBuilder
import app.presentation.CreateProjectTimeRuleGroupDetailsState
import app.presentation.CreateProjectTimeRuleGroupDetailsViewModel
import app.rulegroup.models.RuleGroupNameModel
import app.rulegroup.models.RuleGroupValidationError
import app.setupinfo.showProjectTimeRulesSetupInformation
import app.timecard2.autoProjectTimeAssignmentSection
import app.timecard2.automaticCostCodesSection
import app.timecard2.manualCostCodesSection
import app.timecard2.manualProjectTimeRulesSection
import app.timecard2.projectTimeRulesModeSection
import app.timecard2.teamMembersSection
import app.ui.binding.RulegroupsFragmentProjectTimeRuleDetailsBinding
import app.viewstate.UniqueOnly
import app.viewstate.fragmentViewModel
import app.viewstate.withStateOf
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import rulegroups.ProjectTimeRules

class CreateProjectTimeRuleGroupDetailsFragment :
    BaseFragment<RulegroupsFragmentProjectTimeRuleDetailsBinding>(RulegroupsFragmentProjectTimeRuleDetailsBinding::inflate) {

    private val viewModel: CreateProjectTimeRuleGroupDetailsViewModel by fragmentViewModel()

    /**
     * Set by a save click and cleared after the first render that scrolls to an invalid row, so
     * later re-renders with the same errors don't move the list again.
     */
    private var shouldScrollToError = false

    /**
     * Reads the state once and rebuilds the whole screen from it, so every visible value comes
     * from this one snapshot.
     */
    override fun invalidate() = withStateOf(viewModel) { state ->
        val action = state.createAction
        // These two values never depend on the state: the delete button is always hidden and the
        // save button always enabled.
        binding.deleteButton.isVisible = false
        binding.saveButton.isEnabled = true

        if (state.isEmptyRequest) {
            showLoader()
        } else {
            hideLoader()
        }

        binding.ruleGroupListView.withModels {
            // Scrolls only when a save was clicked and the create request carries a validation
            // error. For example, saving with no name sets the flag, the request fails with
            // NameRequired, and this render scrolls to the first invalid row and clears the flag.
            if (shouldScrollToError && state.createRequest.hasValidationError) {
                scrollToFirstInvalid(binding.ruleGroupListView)
                shouldScrollToError = false
            }

            add(
                RuleGroupNameModel().apply {
                    id("ruleGroupName")
                    text(action.name)
                    maxLength(state.createRequest.contains(RuleGroupValidationError.NameRequired))
                    listener(viewModel::updateRuleGroupName)
                }
            )

            // The team members section is marked invalid when the create request carries
            // EmployeeRequired.
            teamMembersSection(
                getString(R.string.employees),
                getString(R.string.worker_labels),
                state.actions,
                state.createRequest.contains(RuleGroupValidationError.EmployeeRequired),
                this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                viewModel::selectEmployees
            ) { keyLine("teamMemberSection") }

            // Mode picks go through onRuleTypeSelected rather than straight to the view model, so
            // the feature check runs first.
            projectTimeRulesModeSection(
                requireActivity(),
                state.mode,
                this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                { mode -> onRuleTypeSelected(mode) }
            ) { keyLine("projectTimeRulesModeSection") }

            // Only the sections for the current mode are added, so switching mode swaps the lower
            // part of the list on the next render.
            when (state.mode) {
                ProjectTimeRules.ProjectTimeMode.Manual -> {
                    manualProjectTimeRulesSection(
                        requireActivity(),
                        state.toFlags(),
                        this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        viewModel::updateRequireTeamMembersToAssignTimeToProjects,
                        viewModel::updateAllowTeamMembersToCreateProjects
                    ) { keyLine("manualProjectTimeRulesSection") }
                    manualCostCodesSection(
                        requireActivity(),
                        state.toFlags(),
                        this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        viewModel::updateRequireTeamMembersToAssignTimeToCostCodes
                    ) { keyLine("manualCostCodesSection") }
                }
                ProjectTimeRules.ProjectTimeMode.Automatic -> {
                    autoProjectTimeAssignmentSection(
                        requireActivity(),
                        state.automaticRules,
                        this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        viewModel::assignNonProjectTimeTarget,
                        viewModel::assignDrivingTimeTarget,
                        viewModel::onSelectProjectTimeExcludedProjects
                    ) { keyLine("automaticProjectTimeRulesSection") }
                    // Unlike the other sections, this one also receives whether the create action
                    // is active.
                    automaticCostCodesSection(
                        requireActivity(),
                        state.automaticRules,
                        state.createAction.isActive(),
                        this@CreateProjectTimeRuleGroupDetailsFragment::showProjectTimeRulesSetupInformation,
                        viewModel::updateRequireTeamMembersToAssignTimeToCostCodesOnClockout,
                        viewModel::updateAutomaticallyAssignCostCodeToDriving,
                        viewModel::onSelectDrivingTimeCostCode
                    ) { keyLine("automaticCostCodesSection") }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Failures of the create request are logged as crashes, except FormValidationError, which
        // is expected when the form check fails and shows up in the list through
        // hasValidationError.
        viewModel.onAsync(
            CreateProjectTimeRuleGroupDetailsState::createRequest,
            UniqueOnly("createRequest"),
            { throwable ->
                if (throwable !is FormValidationError) {
                    logCrash(throwable)
                }
            }
        )
        bindPendingActions(viewModel)
        // System back presses get the same confirmation dialog as the toolbar.
        setBackPressHandler(this::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.project_time_rule_group_title)
        // Toolbar navigation takes the same confirmation path as a system back press.
        disposables += binding.toolbar.navigationClicks().subscribe {
            onBackPressed()
        }
        disposables += binding.saveButton.clicks().subscribe {
            // Mark user clicked to Save/Update button. Used for scrolling to errors
            shouldScrollToError = true
            withStateOf(viewModel) { state ->
                val feature = when (state.mode) {
                    ProjectTimeRules.ProjectTimeMode.Manual -> Feature.MANUAL_PROJECT_TIME_RULES
                    ProjectTimeRules.ProjectTimeMode.Automatic -> Feature.AUTO_PROJECT_TIME_RULES
                }
                requireFeatureAccess(feature) {
                    viewModel.validateForm()
                }
            }
        }
    }

    // Asks the user to confirm before navigating back.
    private fun onBackPressed() {
        // Held in a local so the null check and the later uses see the same activity. The dialog
        // is shown only when the fragment is attached, has a view and its activity isn't
        // finishing. Otherwise the case is logged and nothing else happens.
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
        } else {
            // Reading viewLifecycleOwner throws when the fragment has no view, so runCatching
            // turns that case into null.
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
            if (lifecycleOwner == null) {
                logDialogError("Calling showAlert when fragment has no view")
            } else if (activity.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
            } else {
                val dialog = ConfirmDialogBuilder(activity).apply {
                    titleRes(R.string.dismiss_snackbar_title)
                    setMessage(R.string.dismiss_snackbar_message)
                    negativeActionRes(R.string.cancel)
                    // Only the positive action leaves the screen. The negative action has no
                    // callback.
                    positiveActionRes(R.string.dismiss, viewModel::navigateBack)
                }.create()
                dialog.show()
                // Ties the shown dialog to the activity and the view lifecycle owner.
                bindDialogToLifecycle(activity, lifecycleOwner, dialog, null)
            }
        }
    }

    private fun onRuleTypeSelected(it: ProjectTimeRules.ProjectTimeMode) {
        val feature = when (it) {
            ProjectTimeRules.ProjectTimeMode.Manual -> Feature.MANUAL_PROJECT_TIME_RULES
            ProjectTimeRules.ProjectTimeMode.Automatic -> Feature.AUTO_PROJECT_TIME_RULES
        }
        // The mode changes only if access to the feature for the chosen mode passes, so an
        // unavailable mode leaves the state and the rendered sections as they were.
        requireFeatureAccess(feature) { viewModel.setMode(it) }
    }
}
