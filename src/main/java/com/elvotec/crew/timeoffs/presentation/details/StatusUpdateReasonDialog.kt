/*
 * Bottom sheet for writing a note when a time-off is approved or declined, backed by the parent
 * fragment's TimeOffDetailViewModel. The toolbar title comes from statusUpdateMode. If no mode is
 * set when the view is created, the sheet closes itself. Each invalidate rebuilds a note field and
 * a submit button, and note edits flow into the view model. Submitting turns the state into a
 * DailyHours decision for submitDecision. Any dismissal clears the mode and the shown flag.
 */
package com.elvotec.crew.timeoffs.presentation.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.auth.model.SubmitButtonItemModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.CoreDialogFormSheetBinding
import app.timeoff.ui.NotesFieldModel
import app.schedule2.DailyHours
import app.common.navigationClicks

class StatusUpdateReasonDialog :
    BaseBindingBottomSheet<CoreDialogFormSheetBinding>(CoreDialogFormSheetBinding::inflate),
    MavericksView {

  private val viewModel: TimeOffDetailViewModel by parentFragmentViewModel()

  /**
   * Returns an empty title when no status update mode is set.
   */
  override val title: String
    get() = withState(viewModel) { state ->
      when (state.statusUpdateMode) {
        TimeOffDetailState.StatusUpdateMode.Decline -> "DeclineTimeOff"
        TimeOffDetailState.StatusUpdateMode.Approve -> "ApproveTimeOff"
        null -> ""
      }
    }

  companion object {
    fun show(fragmentManager: FragmentManager) {
      StatusUpdateReasonDialog().show(fragmentManager, "StatusUpdateReasonDialog")
    }
  }

  private fun updateToolbar(view: StatusUpdateReasonDialog, state: TimeOffDetailState) {
    binding.deleteButton.visibility = View.GONE
    binding.toolbar.setTitle(
        when (state.statusUpdateMode ?: run {
          view.dismiss()
          return
        }) {
          TimeOffDetailState.StatusUpdateMode.Decline -> R.string.tp_rejection_title
          TimeOffDetailState.StatusUpdateMode.Approve -> R.string.tp_approve_time_off
        })
  }

  private fun bindState(view: StatusUpdateReasonDialog, state: TimeOffDetailState) {
    // The Epoxy models are rebuilt from the current state on every invalidate.
    binding.recyclerView.withModels {
      buildModels(state, view)
    }
  }

  private fun EpoxyController.buildModels(
      state: TimeOffDetailState,
      view: StatusUpdateReasonDialog
  ) {
    add(NotesFieldModel().apply {
      id("note")
      text(state.pendingChanges.note ?: "")
      // Each edit is sent to updateApprovalNote, so pendingChanges.note holds the latest text on
      // submit.
      validator(view.viewModel::updateApprovalNote)
    })
    add(SubmitButtonItemModel().apply {
      id("customerSubmitButton")
      setLabelId(R.string.tp_submit)
      setOnClickListener(view::onSubmitClicked)
    })
  }

  /**
   * If the mode, the current employee or the detail is missing, submit does nothing and the sheet
   * stays open.
   */
  fun onSubmitClicked() = withState(viewModel) { state ->
    val updateMode = state.statusUpdateMode ?: return@withState
    val currentEmployeeId = state.currentEmployee?.infoId ?: return@withState
    val timeOffDetail = state.timeOffDetail ?: return@withState

    // Approve builds a DailyHoursEntry and Decline builds a DailyHoursRecord. Both carry the note,
    // the employee's infoId and the detail's daily hours as a set, with duplicates collapsed.
    val hours = when (updateMode) {
      TimeOffDetailState.StatusUpdateMode.Approve -> DailyHours.DailyHoursEntry(
          state.pendingChanges.note,
          currentEmployeeId,
          timeOffDetail.dailyHours.toSet()
      )
      TimeOffDetailState.StatusUpdateMode.Decline -> DailyHours.DailyHoursRecord(
          state.pendingChanges.note,
          currentEmployeeId,
          timeOffDetail.dailyHours.toSet()
      )
    }

    // The decision is built from the state captured above, so onDismiss clearing the mode cannot
    // change it.
    dismiss()
    viewModel.submitDecision(hours)
  }

  override fun invalidate() = withState(viewModel) {
    bindState(this, it)
  }

  /**
   * Runs on every close path (toolbar, submit or swipe) and resets the mode and the shown flag for
   * the next time.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    viewModel.onStatusUpdateModeChanged(null)
    viewModel.setApprovalDialogShown(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    withState(viewModel) { updateToolbar(this, it) }
    // With no item animator, model rebuilds on each state change apply without animation.
    binding.recyclerView.itemAnimator = null
    // Tapping the navigation icon closes the sheet. The subscription is kept in subscriptions.
    subscriptions.add(
        binding.toolbar.navigationClicks().subscribe { dismiss() }
    )
  }
}
