/*
 * Lets a team member's rule group be viewed and changed, and, for managers, their manager
 * settings, inside a parent member-detail screen. invalidate combines this fragment's own view
 * model state with the parent's MemberDetailViewModel state to rebuild a recycler list, and tells
 * the parent whether edits are pending. Row clicks read the latest state and open popup lists or a
 * dialog, and the chosen values go back through the view model's setters. Saving calls
 * saveTeamMember, and when that request succeeds, the subscription set up in onCreate hands the
 * saved member to the parent, reloads the rule group and shows a snackbar.
 */
package com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings

import android.os.Bundle
import android.view.View
import app.common.clicks
import app.common.showPopupList
import app.common.showSnackBar
import app.forms.DualLabelModel
import app.forms.LabeledOptionModel
import app.forms.LabeledOptionModel2
import app.forms.ManagerSettingsEditOtherTimeCardModel
import app.forms.ManagerSettingsProjectAccessModel
import app.forms.ManagerSettingsTimeCardAccessModel
import app.forms.RuleGroupFieldModel
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.elvotec.core.presentation.model.DropDownModel
import app.auth.model.LoadingState as Loading
import app.auth.model.SectionHeaderModel
import app.auth.model.SuccessResult as Success
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.access.ProjectAccessToggle as EditOtherTimeCard
import app.access.Employee
import app.access.ProjectAccessSelector as TimeCardAccess
import com.elvotec.crew.databinding.TeammembersFragmentRuleGroupManagerSettingsBinding
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel

class MemberRuleGroupManagerSettingsFragment :
    BaseFragment<TeammembersFragmentRuleGroupManagerSettingsBinding>(TeammembersFragmentRuleGroupManagerSettingsBinding::inflate) {

    /**
     * Scoped to this fragment and holds the pending rule group and manager settings edits.
     */
    private val viewModel: MemberRuleGroupManagerSettingsViewModel by fragmentViewModel()
    /**
     * Shared with the parent fragment, which supplies the team member and the update request that
     * drives the loader.
     */
    private val memberDetailViewModel: MemberDetailViewModel by parentFragmentViewModel()

    /**
     * Runs again whenever either view model's state changes, so the loader, the save button and
     * the list all follow both states.
     */
    override fun invalidate() = withState(memberDetailViewModel, viewModel) { memberDetailState, state ->
        if (memberDetailState.updateTeamMemberRequest is Loading<*>) {
            showLoader()
        } else {
            hideLoader()
        }
        binding.saveButton.isEnabled = state.pendingChanges.hasChanges()
        // Runs on every render, so the parent's unsaved-changes flag always matches the state that
        // enabled or disabled the save button.
        memberDetailViewModel.setRuleGroupManagerSettingsChanges(state.pendingChanges.hasChanges())

        // Each row has a fixed string id so the list can match rows across rebuilds.
        binding.recyclerView.withModels {
            add(SectionHeaderModel().apply {
                id("timeClockRuleGroups")
                infoRes(R.string.fragment_manage_team_member_rule_groups_info)
            })

            add(RuleGroupFieldModel(R.string.fragment_manage_team_member_rule_group).apply {
                id("ruleGroup")
                setRuleGroup(state.ruleGroupInfo)
                setOnRuleGroupInfoClick(this@MemberRuleGroupManagerSettingsFragment::onRuleGroupClicked)
            })

            // Manager settings are only offered for members with the manager role
            if (memberDetailState.teamMember?.jobInformation?.role == Employee.EmployeeRole.Manager) {
                // A null team member or null job information makes the role check false, so the
                // manager section stays hidden until member data arrives.
                add(SectionHeaderModel().apply {
                    id("managerSettings")
                    infoRes(R.string.fragment_manage_team_member_admin_settings_info)
                })

                // All three manager rows share one click handler, and handleEvent tells them apart
                // by the runtime type of the clicked field.
                add(ManagerSettingsTimeCardAccessModel().apply {
                    id("timeCardAccess")
                    setTimeCardAccess(state.timeCardAccess)
                    setOnTimeCardAccessChanged(this@MemberRuleGroupManagerSettingsFragment::onManagerSettingsClicked)
                })

                add(ManagerSettingsEditOtherTimeCardModel().apply {
                    id("editOtherTimeCard")
                    setOption(state.editOtherTimeCard)
                    setOnChanged(this@MemberRuleGroupManagerSettingsFragment::onManagerSettingsClicked)
                })

                add(ManagerSettingsProjectAccessModel().apply {
                    id("projectAccess")
                    setStartValidator(state.projectAccess)
                    setEndValidator(state.projectAccessPermission)
                    setOnDateChanged(this@MemberRuleGroupManagerSettingsFragment::onManagerSettingsClicked)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly stops the same success or failure from being delivered again when the
        // subscription restarts, so the parent update and the snackbar happen once for each
        // result.
        viewModel.onAsync(
            MemberRuleGroupManagerSettingsState::updateTeamMemberRequest,
            UniqueOnly("updateRequest"),
            { handleError(it) },
        ) {
            // The parent gets the saved member before the reload, so its state is already current
            // when this screen re-renders.
            memberDetailViewModel.setUpdatedTeamMember(it as app.model.TeamMember)
            viewModel.loadEmployeeRuleGroup(true)
            // The snackbar shows for 4000 ms, anchored to the save button so it is not drawn over
            // it.
            showSnackBar(4000) { snackbar: Snackbar ->
                snackbar.setText(getString(R.string.global_savedChanges))
                snackbar.setAnchorView(binding.saveButton)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the parent's current member, which may be null, every time the fragment
        // resumes.
        viewModel.setTeamMember(currentState(memberDetailViewModel).teamMember)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.add(binding.saveButton.clicks().subscribe {
            saveChanges()
        })
    }

    private fun onRuleGroupClicked(view: View) {
        // Reads the state at click time rather than the state captured when the row was built.
        withState(viewModel) { state ->
            showRuleGroupSelector(view, state)
        }
    }

    private fun onManagerSettingsClicked(field: DropDownModel, view: View) {
        withState(viewModel) { state ->
            handleEvent(field, view, state)
        }
    }

    private fun saveChanges() {
        viewModel.saveTeamMember()
    }

    private companion object {

        private fun MemberRuleGroupManagerSettingsFragment.showRuleGroupSelector(
            view: View,
            state: MemberRuleGroupManagerSettingsState,
        ) {
            // Clicks are ignored until the member's own rule group has loaded.
            if (state.getEmployeeRuleGroupRequest !is Success<*>) {
                return
            }

            // If the list of rule groups has not loaded yet, the click only starts loading it and
            // nothing opens, so the user has to click again.
            if (state.getRuleGroupsRequest is Success) {
                view.showPopupList(
                    items = state.getRuleGroupsRequest.value,
                    selectedItem = state.ruleGroupInfo,
                    displayMapper = { employeeRuleGroup, _, _ -> employeeRuleGroup.name },
                    onSelection = viewModel::setRuleGroupInfo,
                )
            } else {
                viewModel.loadRuleGroupInfos()
            }
        }

        private fun MemberRuleGroupManagerSettingsFragment.handleEvent(field: DropDownModel, view: View, state: MemberRuleGroupManagerSettingsState) {
            // No else branch, so clicks from any other DropDownModel type do nothing.
            when (field) {
                is LabeledOptionModel -> {
                    // Every enum value is offered, in declaration order, labelled by its string
                    // resource.
                    view.showPopupList(
                        items = TimeCardAccess.values().asList(),
                        selectedItem = state.timeCardAccess,
                        displayMapper = { timeCardAccess, _, ctx -> ctx.getString(timeCardAccess.selectorId) },
                        onSelection = viewModel::setTimeCardAccess,
                    )
                }
                is LabeledOptionModel2 -> {
                    view.showPopupList(
                        items = EditOtherTimeCard.values().asList(),
                        selectedItem = state.editOtherTimeCard,
                        displayMapper = { editOtherTimeCard, _, ctx -> ctx.getString(editOtherTimeCard.labelId) },
                        onSelection = viewModel::setEditOtherTimeCard,
                    )
                }
                is DualLabelModel -> ProjectAccessPermissionsDialog.show(childFragmentManager)
            }
        }
    }
}
