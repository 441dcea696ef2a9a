/*
 * Shows a time card's cost allocations as a list built from the state of CostAllocationsPresenter,
 * and sends user actions back to that presenter. invalidate runs on each state change. It redraws
 * the buttons, the loader, the rows and the footer, and the mode (Assign, Edit, View) together
 * with the allocation source decides which controls appear. Row taps go through
 * onObroNixContentClicked or dialogs before they reach the presenter. The save button's visible
 * and enabled flags also mark unsaved changes, which back navigation and error retry read.
 */
package com.elvotec.crew.features.allocations.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.auth.model.LoadingState
import app.common.clicks
import app.common.formatAmount
import app.common.formatDurationLabel
import app.common.navigationClicks
import app.common.showAlert
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AllocationsFragmentCostAllocationsBinding
import allocations.ObroNixContent
import app.obronix.CostAllocationsPresenter
import app.obronix.CostAllocationsState
import allocations.TimeEntryState
import com.elvotec.crew.features.allocations.presentation.model.autoObroNixItem
import com.elvotec.crew.features.allocations.presentation.model.autoCostAllocationsFooter
import com.elvotec.crew.features.allocations.presentation.model.obroNixItem
import com.elvotec.crew.features.allocations.presentation.model.costAllocationsFooter
import com.elvotec.crew.timecards.presentation.time.TimeAutomationInfoDialog

class CostAllocationsFragment :
  BaseFragment<AllocationsFragmentCostAllocationsBinding>(AllocationsFragmentCostAllocationsBinding::inflate) {
  private val viewModel: CostAllocationsPresenter by fragmentViewModel()

  override fun invalidate() = withState(viewModel) { state ->
    when (val mode = state.mode) {
      is TimeEntryState.Assign -> {
        // The add button is hidden only when clocked in with at least one allocation. For example,
        // clocked in with 2 allocations hides it, while not clocked in with 2 allocations shows
        // it.
        binding.addAllocationsButton.isVisible = !(mode.isClockedIn && state.costAllocations.isNotEmpty())
        if (mode.timeCard.costAllocationsSource == AllocationSource.Automatic) {
          binding.saveButton.isVisible = false
        } else if (mode.isClockedIn) {
          binding.saveButton.isVisible = true
          // Save is enabled only when the working list differs by equality from the list stored in
          // the mode. onBackPressed reads this flag as a sign of unsaved changes.
          binding.saveButton.isEnabled = state.costAllocations != mode.costAllocations
        } else {
          binding.saveButton.isVisible = false
        }

        // The loader follows the update request, so it stays up only while a save is in progress
        // in Assign mode.
        if (state.updateRequest is LoadingState) {
          showLoader(R.string.assigning_cost_allocations)
        } else {
          hideLoader()
        }
      }

      is TimeEntryState.Edit -> {
        binding.addAllocationsButton.isVisible = true
        binding.saveButton.isVisible = false
      }

      is TimeEntryState.View -> {
        binding.addAllocationsButton.isVisible = false
        binding.saveButton.isVisible = false
      }
    }
    // The empty view and the list are exclusive, because both are driven from the same emptiness
    // check.
    binding.emptyView.isVisible = state.costAllocations.isEmpty()
    binding.costAllocationsListView.isVisible = state.costAllocations.isNotEmpty()
    binding.costAllocationsListView.withModels {
      state.costAllocationsContent.forEach { allocation ->
        if (state.mode.source == AllocationSource.Automatic) {
          autoObroNixItem {
            // The id prefix keeps automatic and manual rows with the same key distinct.
            id("automatic", allocation.toKey())
            setContent(allocation)
            setOnTap { content: ObroNixContent ->
              val metadata = content.obroNix.parsedMetadata ?: return@setOnTap Unit
              TimeAutomationInfoDialog.show(
                fragmentManager = childFragmentManager,
                title = getString(R.string.automated_screen_title),
                message = buildSummaryText(metadata),
                link = null
              )
            }
            setOnLongClick(viewModel::editObroNix)
          }
        } else {
          obroNixItem {
            id("manual", allocation.toKey())
            setContent(allocation)
            setOnLongClick(::onObroNixContentClicked)
            setOnClick(::onObroNixContentClicked)
          }
        }
      }
      // A footer is added only in Assign mode while clocked in. The manual footer opens the
      // picker, and the automatic footer offers switching to manual.
      val mode = state.mode
      if (mode is TimeEntryState.Assign && mode.isClockedIn) {
        if (mode.timeCard.costAllocationsSource == AllocationSource.Manual) {
          costAllocationsFooter {
            id("costAllocationsFooter")
            setDuration(mode.duration)
            setOnLongClick { showTooltip() }
            setOnClick { viewModel.openObroNixPicker() }
          }
        } else if (mode.timeCard.canManage(state.currentEmployee!!)) {
          autoCostAllocationsFooter {
            id("autoCostAllocationsFooter")
            setDuration(mode.duration)
            setOnLongClick { showTooltip() }
            setOnClick { showDeleteAllDialog() }
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Save failures offer a retry through assignCostAllocations only while the save button is
    // visible. Otherwise the error is shown with no retry.
    viewModel.onAsync(CostAllocationsState::updateRequest, UniqueOnly("updateError"), onFail = { err ->
      if (binding.saveButton.isVisible) {
        handleError(err, viewModel::assignCostAllocations)
      } else {
        handleError(err)
      }
    })
    setBackPressHandler { onBackPressed() }
    viewModel.bindPendingActions()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(disposables) {
      this += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
      this += binding.addAllocationsButton.clicks().subscribe {
        // Taps on the add button before a current employee is loaded are ignored.
        if (currentState(viewModel).currentEmployee != null) {
          viewModel.openObroNixPicker()
        }
      }
      this += binding.saveButton.clicks().subscribe { viewModel.assignCostAllocations() }
    }
  }

  /**
   * Checks run in a fixed order: no employee does nothing, deleted content shows an alert in every
   * mode, View mode explains the lack of permission, and only then does the action pick edit or
   * confirmed delete. Any other action does nothing.
   */
  private fun onObroNixContentClicked(content: ObroNixContent) {
    withState(viewModel) { state ->
      if (state.currentEmployee == null) {
        return@withState
      }
      if (content.isDeleted) {
        showAlert {
          titleResId = R.string.cost_allocation_link_error
          setMessage(R.string.cost_allocation_deleted_clocked_in)
          negativeAction(R.string.ok)
        }
      } else {
        when {
          state.mode is TimeEntryState.View -> {
            showAlert {
              titleResId = R.string.manage_cost_allocations_disabled
              setMessage(R.string.non_manager_cant_manage_cost_allocations)
              negativeAction(R.string.got_it)
            }
          }

          content.action == ObroNixContent.ObroNixAction.Edit -> {
            viewModel.editObroNix(content)
          }

          content.action == ObroNixContent.ObroNixAction.Delete -> {
            showAlert {
              titleResId = R.string.delete_cost_allocation_alert_heading
              negativeAction(R.string.cancel)
              positiveAction(R.string.delete) {
                viewModel.deleteObroNix(content)
              }
            }
          }
        }
      }
    }
  }

  private fun onBackPressed() {
    // The discard prompt appears only when the save button marks unsaved changes. Both the confirm
    // path and the no-changes path end in resetState.
    if (binding.saveButton.isEnabled && binding.saveButton.isVisible) {
      showAlert {
        titleResId = R.string.discard_costs_allocations_header
        setMessage(R.string.discard_costs_allocations_message)
        negativeAction(R.string.cancel)
        positiveAction(R.string.discard, viewModel::resetState)
      }
    } else {
      viewModel.resetState()
    }
  }

  /**
   * switchToManual runs only after the user confirms the delete-and-switch dialog.
   */
  private fun showDeleteAllDialog() = showAlert {
    titleResId = R.string.switch_to_manual
    setMessage(R.string.switch_to_manual_message)
    positiveAction(R.string.delete_and_switch_to_manual) { viewModel.switchToManual() }
    negativeAction(R.string.cancel)
  }

  private fun showTooltip() = showAlert {
    titleResId = R.string.time_automation_tooltip_title
    setMessage(R.string.time_automation_tooltip_message)
    negativeAction(R.string.ok)
  }

  /**
   * Adds one line for each non-zero part, in the order at-project, driving, outside. The driving
   * line also shows the distance converted to miles. For example, 2h at project, zero driving and
   * 30m outside give two lines. If every part is zero, the builder stays empty and gets the
   * empty-summary text.
   */
  private fun buildSummaryText(metadata: ObroNix.ParsedMetadata) = buildString {
    if (!metadata.atProjectTime.isZero) {
      val label = metadata.atProjectTime.formatDurationLabel(requireContext())
      appendLine(getString(R.string.time_automation_summary_at_project_label, label))
    }

    if (!metadata.drivingTime.isZero) {
      val drivingDuration = metadata.drivingTime.formatDurationLabel(requireContext())
      val miles = metadata.drivingDistance.toMiles()
      val formattedMiles = miles.value.formatAmount(requireContext())
      appendLine(getString(
        R.string.time_automation_summary_driving_label,
        drivingDuration,
        formattedMiles
      ))
    }

    if (!metadata.outsideProjectTime.isZero) {
      val outsideLabel = metadata.outsideProjectTime.formatDurationLabel(requireContext())
      appendLine(getString(R.string.time_automation_summary_outside_project_label, outsideLabel))
    }

    if (isEmpty()) {
      append(getString(R.string.time_automation_summary_empty))
    }
  }

  /**
   * The separator goes before each line except the first, so the text never ends with a newline.
   * That keeps the isEmpty check in buildSummaryText accurate.
   */
  private fun StringBuilder.appendLine(line: String) {
    if (isNotEmpty()) append("\n")
    append(line)
  }
}
