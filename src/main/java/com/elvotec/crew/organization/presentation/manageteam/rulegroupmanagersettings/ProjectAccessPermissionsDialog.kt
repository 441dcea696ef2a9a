/*
 * Shows a bottom sheet where a manager picks project access: access to all projects or restricted
 * access, each with a choice of whether project financials are included. The sheet shares its view
 * model with the parent fragment, so each tap is sent straight to that view model and no result is
 * returned on close. Each state change calls invalidate, which rebuilds the Epoxy list from the
 * current state. Only the chosen access option shows its two permission rows beneath it.
 */
package com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings

import app.access.ProjectAccessLevel as ProjectAccess
import app.access.ProjectHoursAccess as ProjectAccessPermission
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.common.clicks
import databinding.TeammemberProjectAccessPermissionsDialogBinding
import app.forms.ManagerSettingsProjectAccessAllowedItemModel
import app.forms.ManagerSettingsProjectAccessRestrictedItemModel
import forms.ProjectAccessPermissionItemModel

class ProjectAccessPermissionsDialog :
    BaseBindingBottomSheet<TeammemberProjectAccessPermissionsDialogBinding>(TeammemberProjectAccessPermissionsDialogBinding::inflate),
    MavericksView {

    /**
     * Scoped to the parent fragment, so the selections land in the parent's state and outlive this
     * sheet.
     */
    private val viewModel: MemberRuleGroupManagerSettingsViewModel by parentFragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing only dismisses, because choices were already sent to the view model as they were
        // tapped.
        subscriptions += binding.closeButton.clicks()
            .subscribe { dismiss() }
    }

    override fun invalidate() {
        // Mavericks calls this on every state change, and the whole list is rebuilt each time, so
        // selected flags always mirror the state and never local row state.
        withState(viewModel) { state ->
            binding.list.withModels {
                val access = state.projectAccess

                val allProjectsModel = ManagerSettingsProjectAccessAllowedItemModel()
                // Epoxy diffs rows by id, so every id in this list must be unique and stay the
                // same across rebuilds.
                allProjectsModel.id("projectAccessAll")
                allProjectsModel.isSelected(access == ProjectAccess.AccessToAllProjects)
                allProjectsModel.setOnSelectionChanged(viewModel::setProjectAccess)
                add(allProjectsModel)

                // Permission choices are only shown under the selected access option
                if (access == ProjectAccess.AccessToAllProjects) {
                    // For example, access AccessToAllProjects with permission
                    // OnlyProjectHoursAndActivity gives four rows: all (selected), allYes
                    // (unselected), allNo (selected), restricted (unselected).
                    val allYesModel = ProjectAccessPermissionItemModel()
                    // The ids differ from the restricted section's yes and no rows, so switching
                    // access makes Epoxy replace the permission rows rather than reuse them.
                    allYesModel.id("projectAccessAllYes")
                    allYesModel.projectHoursAccess(ProjectAccessPermission.ProjectHoursActivityAndFinancials)
                    allYesModel.selected(state.projectAccessPermission == ProjectAccessPermission.ProjectHoursActivityAndFinancials)
                    allYesModel.onChange(viewModel::setProjectAccessPermission)
                    add(allYesModel)

                    val allNoModel = ProjectAccessPermissionItemModel()
                    allNoModel.id("projectAccessAllNo")
                    allNoModel.projectHoursAccess(ProjectAccessPermission.OnlyProjectHoursAndActivity)
                    allNoModel.selected(state.projectAccessPermission == ProjectAccessPermission.OnlyProjectHoursAndActivity)
                    allNoModel.onChange(viewModel::setProjectAccessPermission)
                    add(allNoModel)
                }

                val restrictedModel = ManagerSettingsProjectAccessRestrictedItemModel()
                restrictedModel.id("projectRestricted")
                restrictedModel.selected(access == ProjectAccess.Restricted)
                // Like the all-projects row, this sends its selection to setProjectAccess, so the
                // two options switch state through the same method.
                restrictedModel.onChange(viewModel::setProjectAccess)
                add(restrictedModel)

                // If access is neither value, no permission rows are added and only the two option
                // rows show.
                if (access == ProjectAccess.Restricted) {
                    val restrictedYesModel = ProjectAccessPermissionItemModel()
                    restrictedYesModel.id("projectRestrictedYes")
                    restrictedYesModel.projectHoursAccess(ProjectAccessPermission.ProjectHoursActivityAndFinancials)
                    restrictedYesModel.selected(state.projectAccessPermission == ProjectAccessPermission.ProjectHoursActivityAndFinancials)
                    restrictedYesModel.onChange(viewModel::setProjectAccessPermission)
                    add(restrictedYesModel)

                    val restrictedNoModel = ProjectAccessPermissionItemModel()
                    restrictedNoModel.id("projectRestrictedNo")
                    restrictedNoModel.projectHoursAccess(ProjectAccessPermission.OnlyProjectHoursAndActivity)
                    restrictedNoModel.selected(state.projectAccessPermission == ProjectAccessPermission.OnlyProjectHoursAndActivity)
                    restrictedNoModel.onChange(viewModel::setProjectAccessPermission)
                    add(restrictedNoModel)
                }
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The fixed tag lets the dialog be found later through the fragment manager.
            ProjectAccessPermissionsDialog().show(
                fragmentManager,
                "ProjectAccessPermissionsDialog"
            )
        }
    }
}
