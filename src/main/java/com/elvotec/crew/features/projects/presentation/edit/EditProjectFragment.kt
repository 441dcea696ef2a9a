/*
 * Edits an existing project through a form whose rows are Epoxy models rebuilt from the MvRx view
 * model state on every invalidate. onCreate subscribes once to the load, update and delete results
 * to show failure dialogs. onViewCreated wires the toolbar, the delete button and row swiping, and
 * keeps those subscriptions in disposables. Every confirm dialog here first checks that an
 * activity is attached, that a view lifecycle owner exists and that the activity is not finishing,
 * and logs a warning instead of showing when any check fails. Back navigation asks for
 * confirmation while an unsaved update is pending.
 */
package com.elvotec.crew.features.projects.presentation.edit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.domain.model.DataUnavailableError
import app.auth.model.AddNewItemModel
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.SectionHeaderModel
import app.auth.model.SubmitButtonItemModel
import app.auth.model.ValueFieldModel as ValueFieldItemModel
import com.elvotec.core.presentation.model.containsError
import app.auth.model.hasValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import com.elvotec.crew.features.projects.presentation.delete.DeleteProjectOptionsDialog
import com.elvotec.crew.features.projects.presentation.delete.DeleteProjectReassignDialog
import common.bindDialogToLifecycle
import app.common.bindScrollToBottom
import app.common.clicks
import app.common.navigationClicks
import common.logWarnIfDebug as reportDialogError
import app.deletion.DeletionMode
import app.projectedit.EditProjectState
import app.projectedit.EditProjectViewModel
import app.dialog2.ConfirmDialogBuilder
import app.projects.ui.CountedItemModel
import app.projects.ui.GeofenceRowModel
import app.projects.ui.ProjectCostCodesItemModel
import app.projects.ui.ProjectCustomerItemModel
import app.projects.ui.ProjectGeofenceItemModel
import app.projects.ui.ProjectNameItemModel
import app.projects.ui.ProjectStatusItemModel
import app.projects.ui.ProjectTeamMembersItemModel
import app.projects.ui.ProjectValidationError
import app.projects.ui.QuantityRowModel
import app.projects.ui.ValueRowModel
import viewbinding.SwipeDeleteCallback

/**
 * Screen to modify an existing project.
 */
class EditProjectFragment : BaseFragment<CoreFragmentFormBinding>(CoreFragmentFormBinding::inflate) {

    /**
     * fragmentViewModel scopes the view model to this fragment, so its state outlives view
     * recreation but not the fragment itself.
     */
    private val viewModel: EditProjectViewModel by fragmentViewModel()

    /**
     * MvRx calls this after each state change, and everything below reads one consistent state
     * snapshot.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            // Handle deletion status: a pending option shows its dialog once and is then cleared
            when (state.deleteProjectOption) {
                null -> { /** No delete action pending */ }
                // Returning here skips the loader and list updates for this pass, so only the
                // dialog is handled while a deletion option is set.
                DeletionMode.DELETE_ONLY -> {
                    showDeleteConfirmDialog()
                    viewModel.setMapState(null)
                    return@withState
                }
                DeletionMode.DELETE_AND_REASSIGN -> {
                    showReassignDialog()
                    viewModel.setMapState(null)
                    return@withState
                }
            }

            // One flag drives the loader for all requests, so it stays visible while any of them
            // is pending.
            if (state.hasPendingRequest) showLoader()
            else hideLoader()

            // Invoking the Async gives the loaded project, or null while nothing has been
            // delivered; in that case delete stays disabled and the list gets no rows.
            val project = state.projectRequest()
            binding.deleteButton.isEnabled = project != null

            // withModels rebuilds the whole model list each time, and Epoxy diffs it against the
            // previous build by id, so the ids below must stay stable and distinct.
            binding.contentListView.withModels {
                // Returning before any add leaves the list empty instead of showing a half-filled
                // form.
                if (project == null) return@withModels

                add(SectionHeaderModel().apply {
                    id("projectStatusSection")
                    infoRes(R.string.optional_message_to_field_workers_info)
                })
                add(ProjectStatusItemModel().apply {
                    id("projectStatusField")
                    // The divider under the status row is shown only for archived projects.
                    showDivider(state.isArchived)
                    onChange(viewModel::onEnabledChanged)
                })

                add(SectionHeaderModel().apply {
                    id("projectDetailsSection")
                    infoRes(R.string.projects_required_details_info)
                })
                add(ProjectNameItemModel().apply {
                    id("projectNameField")
                    setName(state.projectName)
                    // containsError looks inside the failed update request for this specific
                    // validation error, so the name field is marked only after a save attempt that
                    // failed for a missing name.
                    hasInvalidValue(containsError(state.updateRequest, ProjectValidationError.NameRequired))
                    setOnChange(viewModel::onNameChanged)
                })
                add(ProjectCustomerItemModel().apply {
                    id("projectCustomerField")
                    setCustomer(state.customer)
                    setError(containsError(state.updateRequest, ProjectValidationError.CustomerRequired))
                    setOnClick(this@EditProjectFragment::onFieldClicked)
                })

                val list = state.assignments
                add(SectionHeaderModel().apply {
                    id("projectWorkSitesSection")
                    infoRes(R.string.sites_geofence_info)
                    // A work site is required to save, so the label reads "required" whether or
                    // not the list is empty.
                    labelRes(R.string.required)
                })
                list.forEach { workSite ->
                    add(ProjectGeofenceItemModel().apply {
                        // Row ids come from the work site description, so a row keeps its identity
                        // across rebuilds as long as its description is unchanged.
                        id(workSite.description)
                        setGeofence(workSite)
                        onClicked = this@EditProjectFragment::onFieldClicked
                    })
                }
                add(AddNewItemModel().apply {
                    id("projectAddGeofence")
                    buttonTextRes(R.string.label_work_site)
                    // The add button is highlighted only when the last save failed because no
                    // geofence was assigned.
                    highlighted(containsError(state.updateRequest, ProjectValidationError.GeofenceRequired))
                    onClick(viewModel::onDeleteClicked)
                })

                add(SectionHeaderModel().apply {
                    id("projectCostCodesSection")
                    infoRes(R.string.project_cost_codes_label_info)
                })
                add(ProjectCostCodesItemModel().apply {
                    id("projectCostCodesField")
                    // The row shows just the number of selected cost codes, for example 3 for
                    // three selected codes; the list itself is not rendered here.
                    setCount(state.selectedItems.size)
                    setOnBindListener(this@EditProjectFragment::onFieldClicked)
                })

                add(SectionHeaderModel().apply {
                    id("projectManagersSection")
                    infoRes(R.string.projects_managers_info)
                })
                add(ProjectTeamMembersItemModel().apply {
                    id("projectManagersField")
                    count(state.availableItems.size)
                    setManagers(true)
                    setOnBindListener(this@EditProjectFragment::onFieldClicked)
                })
                add(SubmitButtonItemModel().apply {
                    id("projectSubmitButton")
                    setLabelId(R.string.project_save_btn)
                    // Save is enabled only while an unsaved update exists, the same condition
                    // onBackPressed uses to ask before leaving.
                    setEnabled(state.pendingUpdate != null)
                    setOnClickListener(this@EditProjectFragment::onSubmitClicked)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with a fixed key makes MvRx deliver each distinct failure once, so recreating
        // the view does not show the dialog again.
        viewModel.onAsync(EditProjectState::projectRequest, UniqueOnly("projectError"), onFail = { error ->
            when (error) {
                // The project no longer exists, so the dialog cannot be cancelled and its only
                // action navigates back.
                DataUnavailableError -> {
                    // The dialog is only shown while an activity and a fragment view are available
                    val activity = activity
                    if (activity == null) {
                        reportDialogError("Calling showAlert on fragment not attached to activity")
                    } else {
                        // viewLifecycleOwner throws when the fragment has no view, and runCatching
                        // turns that into null for the check below.
                        val owner = runCatching { viewLifecycleOwner }.getOrNull()
                        if (owner == null) {
                            reportDialogError("Calling showAlert when fragment has no view")
                        } else if (activity.isFinishing) {
                            reportDialogError("Calling showAlert when activity is finishing")
                        } else {
                            val builder = ConfirmDialogBuilder(activity)
                            builder.setTitle(R.string.project_vanished_title)
                            builder.setMessage(R.string.project_vanished_msg)
                            builder.setCancelable(false)
                            builder.setPositiveAction(R.string.btn_ok, viewModel::navigateBack)
                            val dialog = builder.create()
                            dialog.show()
                            bindDialogToLifecycle(activity, owner, dialog, null)
                        }
                    }
                }
                else -> handleError(error, viewModel::refreshProject)
            }
        })
        // Validation failures are not shown as dialogs because invalidate already marks the
        // offending fields from updateRequest.
        viewModel.onAsync(EditProjectState::updateRequest, UniqueOnly("updateError"), onFail = { error ->
            when (error) {
                is FormValidationError -> return@onAsync /** No-op */
                else -> handleError(error, viewModel::onSubmitClicked)
            }
        })
        // Delete failures are shown in an error dialog titled with the project name, read from the
        // state at the moment of failure.
        viewModel.onAsync(EditProjectState::deleteRequest, UniqueOnly("deleteError"), onFail = { error ->
            when (error) {
                is FormValidationError -> return@onAsync /** No-op */
                else -> withState(viewModel) { state ->
                    showErrorDialog(error, getString(R.string.edit_project_title, state.projectName), onNegative = viewModel::onLoadClicked)
                }
            }
        })
        viewModel.bindPendingActions()
        // System back goes through the same handler as the toolbar navigation icon, so both apply
        // the unsaved-changes check.
        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.work_contract_edit_project)
        // The delete button is made visible on this edit screen, but invalidate keeps it disabled
        // until the project has loaded.
        binding.deleteButton.isVisible = true

        binding.contentListView.apply {
            // Swipe handling for work site rows
            val swipeCallback = SwipeDeleteCallback<GeofenceRowModel>(
                    context = context,
                    onSwipeCheck = { true },
                    onDeleteItem = { action ->
                        viewModel.onGeofenceEdited(action.geofence)
                    }
            )
            // Swiping in either direction is enabled only for GeofenceRowModel rows, and
            // onSwipeCheck accepts every such row.
            EpoxyTouchHelper.initSwiping(this)
                    .leftAndRight()
                    .withTarget(GeofenceRowModel::class.java)
                    .andCallbacks(swipeCallback)
        }

        // The subscriptions are collected in disposables rather than held in fields.
        disposables += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
        // The title is read from the current state when the button is tapped, so it reflects any
        // name the user has typed but not yet saved.
        disposables += binding.deleteButton.clicks().subscribe {
            withState(viewModel) { state ->
                DeleteProjectOptionsDialog.show(childFragmentManager, getString(R.string.edit_project_title, state.projectName))
            }
        }
        disposables += binding.contentListView.bindScrollToBottom()
    }

    /**
     * The reassign dialog is added to the child fragment manager, so it belongs to this fragment
     * rather than to the activity.
     */
    private fun showReassignDialog() {
        withState(viewModel) { state ->
            DeleteProjectReassignDialog.show(childFragmentManager, getString(R.string.edit_project_title, state.projectName))
        }
    }

    /**
     * Shown when the state asks for a plain delete; the positive action is handed to the view
     * model, and cancelling only dismisses the dialog.
     */
    private fun showDeleteConfirmDialog() {
        // The dialog is only shown while an activity and a fragment view are available
        val activity = activity
        if (activity == null) {
            reportDialogError("Calling showAlert on fragment not attached to activity")
        } else {
            val owner = runCatching { viewLifecycleOwner }.getOrNull()
            if (owner == null) {
                reportDialogError("Calling showAlert when fragment has no view")
            } else if (activity.isFinishing) {
                reportDialogError("Calling showAlert when activity is finishing")
            } else {
                val builder = ConfirmDialogBuilder(activity)
                // Title and actions are set inside withState so the title uses the project name
                // from the current state.
                withState(viewModel) { state ->
                    builder.setTitle(getString(R.string.edit_project_title, state.projectName))
                    builder.setMessage(R.string.project_removal_alert_msg)
                    builder.setNegativeAction(R.string.btn_cancel)
                    builder.setPositiveAction(R.string.project_alert_remove, viewModel::onLoadClicked)
                }
                val dialog = builder.create()
                dialog.show()
                bindDialogToLifecycle(activity, owner, dialog, null)
            }
        }
    }

    /**
     * Inside with(viewModel) the unqualified onSubmitClicked call below resolves to the view
     * model's member, not to this function, so it does not recurse.
     */
    private fun onSubmitClicked() {
        with(viewModel) {
            val request = currentState(viewModel).updateRequest
            when {
                // While the current update request still holds a validation error, the tap does
                // nothing and the marked fields remain as feedback.
                request.hasValidationError() -> { /** deferred to Epoxy models */ }
                else -> onSubmitClicked()
            }
        }
    }

    /**
     * A row click is routed by the concrete model type; any other type evaluates to Unit and is
     * ignored.
     */
    private fun onFieldClicked(field: ValueFieldItemModel, view: View) = when (field) {
        is ValueRowModel -> viewModel.onEmployeeSelectClicked()
        is GeofenceRowModel -> viewModel.deleteGeofence(field.geofence)
        is QuantityRowModel -> viewModel.onLocationClicked()
        is CountedItemModel -> viewModel.let {
            // For a counted row the selected flag picks the handler: a selected row goes to
            // onWorkSiteClicked and any other to onScheduleClicked.
            when {
                field.selected -> it.onWorkSiteClicked()
                else -> it.onScheduleClicked()
            }
        }
        else -> Unit
    }

    /**
     * With an unsaved update the user must confirm before leaving, and cancelling keeps the screen
     * open; without one, navigation happens at once.
     */
    private fun onBackPressed() {
        when {
            currentState(viewModel).pendingUpdate != null -> {
                // The dialog is only shown while an activity and a fragment view are available
                val activity = activity
                if (activity == null) {
                    reportDialogError("Calling showAlert on fragment not attached to activity")
                } else {
                    // The same guard as the other dialogs: a missing view or a finishing activity
                    // logs a warning and leaves the screen without asking or navigating.
                    val owner = runCatching { viewLifecycleOwner }.getOrNull()
                    if (owner == null) {
                        reportDialogError("Calling showAlert when fragment has no view")
                    } else if (activity.isFinishing) {
                        reportDialogError("Calling showAlert when activity is finishing")
                    } else {
                        val builder = ConfirmDialogBuilder(activity)
                        builder.setTitle(R.string.discard_changes_title)
                        builder.setMessage(R.string.project_dismiss_message)
                        builder.setNegativeAction(R.string.btn_cancel)
                        builder.setPositiveAction(R.string.action_leave, viewModel::navigateBack)
                        val dialog = builder.create()
                        dialog.show()
                        bindDialogToLifecycle(activity, owner, dialog, null)
                    }
                }
            }
            else -> viewModel.navigateBack()
        }
    }
}
