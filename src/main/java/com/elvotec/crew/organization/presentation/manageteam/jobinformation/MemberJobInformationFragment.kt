/*
 * Shows and edits one team member's job information: role, title, start and end dates, and time
 * approvers. Each change to JobInformationViewModel state rebuilds the form rows and re-evaluates
 * the save button and the parent's pending-changes flag. Most row taps go to
 * onJobInfoFieldClicked, which opens a role popup, opens the shared date picker, or asks the view
 * model to pick approvers. Before the picker opens, the fragment stores which date is being
 * edited, so handleDateRange knows where the picked date goes. A save result is handled in
 * onCreate: it updates the parent MemberDetailViewModel, reloads approvers and shows a snackbar.
 */
package com.elvotec.crew.organization.presentation.manageteam.jobinformation

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.access.Employee
import com.elvotec.crew.databinding.TeammembersFragmentProfileBinding
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel
import app.forms.ApproversItem
import app.forms.DateValueItem
import app.forms.DateValueModel
import app.forms.ValueLabelModel as JobInfoSelectFieldItemModel
import app.forms.SettingValueModel
import app.forms.WorkerFieldItem
import com.elvotec.crew.organization.presentation.model.jobInfoAdditionalTimeApprovers
import com.elvotec.crew.organization.presentation.model.jobInfoAssignedTimeApprover
import com.elvotec.crew.organization.presentation.model.jobInfoEndDate
import com.elvotec.crew.organization.presentation.model.jobInfoStartDate
import com.elvotec.crew.organization.presentation.model.jobInfoTitle
import com.elvotec.crew.organization.presentation.model.workerRole
import app.common.showPopupList
import app.common.showSnackBar
import app.common.bindScrollToBottom
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.cache2.convertTimeZone
import app.cache2.endOfDay
import app.ui.helpers.labelText
import timber.log.Timber as Logger
import app.auth.model.LoadingState
import components.sectionHeader
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class MemberJobInformationFragment : BaseFragment<TeammembersFragmentProfileBinding>(TeammembersFragmentProfileBinding::inflate) {

    /**
     * Form state for this screen, scoped to this fragment.
     */
    private val viewModel: JobInformationViewModel by fragmentViewModel()

    /**
     * Owned by the parent fragment, which keeps the saved member and the unsaved-changes flag used
     * outside this screen.
     */
    private val memberDetailViewModel: MemberDetailViewModel by parentFragmentViewModel()

    /**
     * Runs on every state change, so the parent's flag is reset each time to match the current
     * pending changes, not only when they change.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.saveButton.isEnabled = state.pendingChanges.hasChanges()
        memberDetailViewModel.setJobInformationChanges(state.pendingChanges.hasChanges())

        updateLoading(state)

        // Each row has a fixed string id, so rebuilds update the same rows in place instead of
        // recreating them.
        binding.recyclerView.withModels {
            sectionHeader {
                id("jobInformation")
                labelRes(R.string.job_information_header)
            }

            workerRole {
                id("jobInfoRole")
                setRole(state.role)
                setOnChange(this@MemberJobInformationFragment::onJobInfoFieldClicked)
            }

            jobInfoTitle {
                id("jobInfoTitle")
                setText(state.jobTitle.orEmpty())
                // The title is the only field written straight to the view model; every other row
                // goes through onJobInfoFieldClicked.
                setOnValidated(viewModel::setTitle)
            }

            jobInfoStartDate {
                id("jobInfoStartDate")
                setStartDate(state.startDate)
                setOnValidated(this@MemberJobInformationFragment::onJobInfoFieldClicked)
            }

            jobInfoEndDate {
                id("jobInfoEndDate")
                withEndDate(state.endDate)
                withCallback(this@MemberJobInformationFragment::onJobInfoFieldClicked)
            }

            jobInfoAssignedTimeApprover {
                id("jobInfoAssignedTimeApprover")
                withApprover(state.assignedTimeApprover)
                withCallback(this@MemberJobInformationFragment::onJobInfoFieldClicked)
            }

            jobInfoAdditionalTimeApprovers {
                id("jobInfoAdditionalTimeApprovers")
                approvers(state.additionalTimeApprovers)
                onApprovalsChanged(this@MemberJobInformationFragment::onJobInfoFieldClicked)
            }
        }
    }

    /**
     * Chooses the action by the runtime type of the tapped field's model; a type not listed in the
     * when does nothing.
     */
    private fun onJobInfoFieldClicked(field: JobInfoSelectFieldItemModel, view: View) {
        withState(viewModel) { state ->
            hideFragmentKeyboard()
            when (field) {
                is SettingValueModel -> view.showPopupList(
                        items = Employee.EmployeeRole.values().filter {
                            // ElvotecAdmin is never offered as a choice in the role list.
                            it != Employee.EmployeeRole.ElvotecAdmin
                        },
                        selectedItem = state.role,
                        displayMapper = { role, _, ctx -> role.labelText(ctx) }) { role ->
                    viewModel.setRole(role)
                }
                is DateValueModel -> {
                    // Missing components only fail hard when the registry is strict; otherwise they are logged
                    val registry = stateHolder
                    // The picker controller is looked up by class in the stateHolder registry,
                    // where onViewCreated adds it.
                    val pickerClass = DateRangePickerController::class
                    val picker: DateRangePickerController? = try {
                        // The as? cast yields null when the controller is missing or of another
                        // type, so requireNotNull throws with the message below in both cases.
                        requireNotNull(registry.components[pickerClass] as? DateRangePickerController) {
                            "A component of ${pickerClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        // A strict registry rethrows; otherwise the error is logged and no picker
                        // is shown.
                        if (registry.isStrict) {
                            throw e
                        }
                        Logger.tag("ComponentRegistry").e(e)
                        null
                    }
                    if (picker != null) {
                        // Must be set before show(), because handleDateRange reads this mode to
                        // decide which date the result sets.
                        viewModel.setDatePickerMode(MemberJobInformationState.DatePickerMode.START_DATE)
                        // The stored date is in the member's time zone; it is shifted to the
                        // device zone so the picker shows the matching day.
                        val startDate = state.startDate.convertTimeZone(state.timeZone, TimeZone.getDefault())
                        // The start can be no later than the end of the end date's day, or the end
                        // of maxSelectableDate's day when there is no end date.
                        val maxDate = state.endDate?.endOfDay()
                                ?: state.maxSelectableDate.endOfDay()
                        picker.show(
                                DateRangeDialog.Config(
                                        minDate = Date(0L),
                                        maxDate = maxDate,
                                        startDate = startDate,
                                        scrollToDate = startDate,
                                        requireSelection = true,
                                        selectionLimit = 1,
                                        dateRangeRequiredErrorMsgId = R.string.joborganization_missed_date_range_selection
                                )
                        )
                    }
                }
                is DateValueItem -> {
                    val registry = stateHolder
                    val pickerClass = DateRangePickerController::class
                    val picker: DateRangePickerController? = try {
                        requireNotNull(registry.components[pickerClass] as? DateRangePickerController) {
                            "A component of ${pickerClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) {
                            throw e
                        }
                        Logger.tag("ComponentRegistry").e(e)
                        null
                    }
                    if (picker != null) {
                        // End-date mode; the stored end date is nullable, so the converted value
                        // may be null as well.
                        viewModel.setDatePickerMode(MemberJobInformationState.DatePickerMode.END_DATE)
                        val endDate = state.endDate?.convertTimeZone(state.timeZone, TimeZone.getDefault())
                        // Unlike the start-date dialog, this one does not require a selection, and
                        // it scrolls to today rather than to the stored date.
                        picker.show(
                                DateRangeDialog.Config(
                                        minDate = state.startDate,
                                        maxDate = state.maxSelectableDate.endOfDay(),
                                        startDate = endDate,
                                        scrollToDate = Calendar.getInstance().time,
                                        requireSelection = false,
                                        selectionLimit = 1
                                )
                        )
                    }
                }
                is WorkerFieldItem -> viewModel.selectAssignedApprover()
                is ApproversItem -> viewModel.selectAdditionalApprover()
            }
        }
    }

    /**
     * The save-result handler is attached in onCreate, so it is in place before any save starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {

            // With UniqueOnly the same error is delivered only once. Validation errors are skipped
            // here; other errors go to handleError with saveJobInformation as the retry.
            onAsync(MemberJobInformationState::updateTeamMemberRequest, UniqueOnly("updateError"), { error ->
                if (error !is FormValidationError) {
                    handleError(error, viewModel::saveJobInformation)
                }
            }) { teamMember ->
                memberDetailViewModel.setUpdatedTeamMember(teamMember as app.model.TeamMember)
                // The saved member now matches the server, so the parent no longer counts this
                // screen as having unsaved changes.
                memberDetailViewModel.setJobInformationChanges(false)
                // Approver lists are fetched again after a successful save.
                viewModel.loadTimeApprovers()
                showSnackBar(4000,
                        this@MemberJobInformationFragment::showSaveSnackBar)
            }

            bindPendingActions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added each time the view is created; every picked range goes to handleDateRange.
        stateHolder.addComponent(DateRangePickerController(this) { range -> handleDateRange(range) })

        // The subscription is kept in disposables with the other view subscriptions.
        disposables += binding.saveButton.clicks().subscribe {
            viewModel.saveJobInformation()
        }

        disposables += binding.recyclerView.bindScrollToBottom()
    }

    /**
     * Only range.start is read, because both dialogs allow a single selection.
     */
    private fun handleDateRange(range: ClosedRange<Date>?) {
        // The mode set in onJobInfoFieldClicked decides which field gets the date.
        when (currentState(viewModel).datePickerMode) {
            MemberJobInformationState.DatePickerMode.START_DATE -> {
                // A null range leaves the start date unchanged, since a start date is always
                // required.
                val startDate = range?.start ?: return
                // Reverses the display conversion: the date goes from the device zone back to the
                // member's zone before it is stored.
                viewModel.setStartDate(startDate.convertTimeZone(TimeZone.getDefault(), currentState(viewModel).timeZone))
            }
            MemberJobInformationState.DatePickerMode.END_DATE -> {
                // A null range passes through, so setDate receives null for the end date.
                val endDate = range?.start
                viewModel.setDate(endDate?.convertTimeZone(TimeZone.getDefault(), currentState(viewModel).timeZone))
            }
        }
    }

    private fun showSaveSnackBar(snackbar: Snackbar) {
        snackbar.setText(getString(R.string.joborganization_success_message))
        // Anchoring the snackbar to the save button keeps it from covering the button.
        snackbar.anchorView = binding.saveButton
    }

    private fun updateLoading(state: MemberJobInformationState) {
        when {
            // The loader stays visible only while the update request is loading; a finished or
            // failed request hides it.
            state.updateTeamMemberRequest is LoadingState<*> -> showLoader()
            else -> hideLoader()
        }
    }
}
