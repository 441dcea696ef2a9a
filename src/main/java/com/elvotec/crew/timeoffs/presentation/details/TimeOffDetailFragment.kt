package com.elvotec.crew.timeoffs.presentation.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.navigationClicks
import app.schedule2.LeaveRequest
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimeoffsFragmentDetailBinding
import java.text.DateFormat

/**
 * A time-off request: who, when, how long, its type, status and notes; the reviewer approves or
 * declines it, and it can be cancelled or edited while allowed.
 */
class TimeOffDetailFragment : BaseFragment<TimeoffsFragmentDetailBinding>(TimeoffsFragmentDetailBinding::inflate) {
    val viewModel: TimeOffDetailViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        val request = state.timeOffDetail
        val employee = state.currentEmployee
        binding.details.text = request?.let { describe(it) } ?: ""
        // Approving and declining are for reviewers of a pending request; cancelling follows LeaveRequest's own rule.
        val canReview = request != null && employee != null && !request.isWorker(employee) &&
            request.status == LeaveRequest.LeaveStatus.Pending && request.canBeEditedBy(employee)
        binding.approveButton.isVisible = canReview
        binding.declineButton.isVisible = canReview
        binding.cancelButton.isVisible = request != null && employee != null && request.canBeCancelledBy(employee)
        binding.editButton.isVisible = request != null && employee != null && request.canBeEditedBy(employee)
    }

    private fun describe(request: LeaveRequest): String {
        val dates = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val status = getString(
            when (request.status) {
                LeaveRequest.LeaveStatus.Pending -> R.string.timeoff_status_pending
                LeaveRequest.LeaveStatus.Approved -> R.string.timeoff_status_approved
                LeaveRequest.LeaveStatus.Rejected -> R.string.timeoff_status_declined
                LeaveRequest.LeaveStatus.Cancelled -> R.string.timeoff_status_cancelled
            }
        )
        return listOfNotNull(
            request.worker.displayName,
            request.dailyHours.firstOrNull()?.leavePolicy?.name,
            "${dates.format(request.startDate)} - ${dates.format(request.endDate)}",
            getString(R.string.timeoff_detail_hours, request.duration.inWholeMinutes / 60f),
            status,
            request.workerComment?.description,
            request.managerComment?.description,
        ).joinToString("\n")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onAsync(TimeOffDetailState::timeOffRequest, onFail = { handleError(it) })
        viewModel.onAsync(TimeOffDetailState::updateRequest, onFail = { handleError(it) })
        viewModel.onAsync(TimeOffDetailState::cancelRequest, onFail = { handleError(it) })
        binding.approveButton.setOnClickListener { showReasonDialog(TimeOffDetailState.StatusUpdateMode.Approve) }
        binding.declineButton.setOnClickListener { showReasonDialog(TimeOffDetailState.StatusUpdateMode.Decline) }
        binding.cancelButton.setOnClickListener { viewModel.cancelTimeOff() }
        binding.editButton.setOnClickListener { viewModel.editTimeOff() }
        disposables.add(binding.toolbar.navigationClicks().subscribe { requireActivity().onBackPressedDispatcher.onBackPressed() })
    }

    /** The reviewer's note, then the decision: StatusUpdateReasonDialog, on this screen's view model. */
    private fun showReasonDialog(mode: TimeOffDetailState.StatusUpdateMode) {
        viewModel.onStatusUpdateModeChanged(mode)
        viewModel.setApprovalDialogShown(true)
        StatusUpdateReasonDialog.show(childFragmentManager)
    }
}
