/*
 * Drives the screen for creating a time card from BreakEditorViewModel state. Each render in
 * invalidate rebuilds the list of worker, approver, start, end, allocation and break rows. When
 * state.isNotWorker is set and the create succeeds, a bulk status summary replaces the form. Row
 * callbacks open date-time pickers or the approver picker and send edits back to the view model.
 * The save button validates first and then calls submitBreaks. The createRequest result, watched
 * in onCreate, drives the loader, error dialogs and the mandatory-break prompt, while
 * dateChangePending and mandatoryBreakDeclined carry intent from one user action to the next
 * render or retry.
 */
package com.elvotec.crew.features.timecardcreate.presentation

import app.access.Feature
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.timecards.alerts.TimeApproverPicker
import app.timecard10.sortKey
import app.bulkaction.BulkActionResult
import app.bulkstatus.addBulkStatusSection
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.AddNewItemModel
import app.auth.model.FailResult
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState
import app.auth.model.SectionHeaderModel
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.auth.model.hasValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimecardcreateFragmentAddTimeCardBinding
import app.timecard9.TimeBreakEdit
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import app.timecard9.TimeCardBreak
import timecard.ui.AllocationsItemModel
import timecard.ui.BreakItemModel
import timecard.ui.ProjectItemModel
import timecard.ui.QuantityItemModel
import timecard.ui.TimeCardBreakDateTimesItemModel
import timecard.ui.TimeTrackingAllocationsItemModel
import timecard.ui.TimeTrackingApproverItemModel
import timecard.ui.TimeTrackingDateBaseModel
import timecard.ui.TimeTrackingEndDateItemModel
import timecard.ui.TimeTrackingItemModel
import timecard.ui.TimecardValidationError
import timecard.ui.WorkersSelectionItemModel
import app.dialog2.ConfirmDialogBuilder
import dialogs.showRequiredBreakAlertFromFragment
import app.common.showDialog
import app.common.clicks
import app.common.logDialogError as logError
import app.common.navigationClicks
import app.common.onModelBuilt
import app.common.setDurationWithUnitSize
import app.common.showDateTimePicker
import app.access2.requireFeatureAccess
import app.cache2.Duration2 as Duration
import app.cache2.durationUntil
import timber.log.Timber
import app.timecard.create.DateModelBase
import app.timecard.breaks.AddTimeCardState
import app.timecard.breaks.BreakEditorViewModel
import app.timecard.create.TimeCardStartDateItemModel

class AddTimeCardFragment : BaseFragment<TimecardcreateFragmentAddTimeCardBinding>(TimecardcreateFragmentAddTimeCardBinding::inflate) {

  private val viewModel: BreakEditorViewModel by fragmentViewModel()

  /**
   * Set just before or after a user edit, and read by the next invalidate to run a silent
   * validation and scroll to the first error. It is cleared while the list models are built, so
   * each edit triggers only one such pass.
   */
  private var dateChangePending = false
  /**
   * Remembers that the user declined the mandatory-break prompt, so a retry after a generic error
   * resubmits with the same choice. It is reset on every new submit.
   */
  private var mandatoryBreakDeclined = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs on each new createRequest value. The loader text depends on the worker count: 3 workers
    // pick the jobsite message, while 0 or 1 picks the job message.
    viewModel.onEach(AddTimeCardState::createRequest, UniqueOnly("createTimeCardRequest")) { result ->
      val state = currentState(viewModel)
      val itemCount = state.content?.workers?.size ?: 0
      if (result is LoadingState) {
        val messageRes = if (itemCount > 1) R.string.time_card_create_jobsite else R.string.time_card_create_job
        showLoader(messageRes)
      } else {
        hideLoader()
      }
      if (result is FailResult) {
        // Failures go to handleError, which ignores form validation errors because those are
        // reported while rendering.
        handleError(result.error)
      } else if (result is SuccessResult && !state.isNotWorker) {
        // Only the first failure's details are shown. With no failures the flow continues through
        // onLoadingChanged, the same call the toolbar navigation click makes.
        val failure = (result.value as BulkActionResult).getFailures().firstOrNull()
        if (failure != null) {
          showAlert(failure.details, null, null, null)
        } else {
          viewModel.onLoadingChanged()
        }
      }
    }
    viewModel.bindPendingActions()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Registers the approver picker in stateHolder so onTimeItemClicked can find it by class
    // later. Its callback ignores a null result and passes the chosen id to selectBreak.
    stateHolder.addComponent(TimeApproverPicker(this) { it?.let { a -> viewModel.selectBreak(a.id) } })

    binding.toolbar.navigationClicks().subscribe { viewModel.onLoadingChanged() }.also(disposables::add)
    binding.saveTimeCardButton.clicks().subscribe { submitTimeCard() }.also(disposables::add)
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      if (state.currentEmployee == null) {
        return@withState
      }
      val createRequest = state.createRequest
      // After a successful bulk create, the summary replaces the form and rendering stops here.
      if (createRequest is SuccessResult && state.isNotWorker) {
        showBulkSummary(createRequest.value as BulkActionResult)
        setContentName("BulkSummary")
        return@withState
      }
      val content = state.content ?: return@withState

      // Read before building the models, which resets the flag.
      val shouldValidate = dateChangePending
      binding.timeView.setDurationWithUnitSize(content.interval, 2131166136)
      binding.recyclerView.withModels {
        if (state.isNotWorker) {
          add(WorkersSelectionItemModel().apply {
            id("newTimeCardWorkersItem")
            setCount(content.workers.size)
            // Each field row is flagged only when the create request holds that row's specific
            // validation error.
            setEditable5(state.createRequest.containsError(TimecardValidationError.WorkerRequired))
            setCallback(this@AddTimeCardFragment::onTimeItemClicked)
          })
        }
        add(TimeTrackingApproverItemModel().apply {
          id("newTimeCardApproverItem")
          setApprover(content.timeApprover)
          setCallback(this@AddTimeCardFragment::onTimeItemClicked)
        })
        add(TimeCardStartDateItemModel().apply {
          id("newTimeCardStartDateItem")
          setDate(content.startDate)
          setTimeZone(content.timeZone)
          setHasInvalidValue(state.createRequest.containsError(TimecardValidationError.StartDateRequired))
          setHasAutomation(true)
          setOnChange(this@AddTimeCardFragment::onTimeItemClicked)
        })
        var hasZeroDurationBreakError = false
        // The end date, allocations and break rows appear only once a start date exists.
        if (content.startDate != null) {
          add(TimeTrackingEndDateItemModel().apply {
            id("newTimeCardEndDateItem")
            setDate(content.endDate)
            setTimeZone(content.timeZone)
            setEditable(true)
            setCallback(this@AddTimeCardFragment::onTimeItemClicked)
          })
          // The allocations row is shown only when at least one worker is selected.
          if (content.workers.isNotEmpty()) {
            add(TimeTrackingAllocationsItemModel().apply {
              id("newTimeCardAllocationsItem")
              setItems(content.costAllocations)
              isEditable = state.createRequest.containsError(TimecardValidationError.AllocationsRequired)
              setOnChange(this@AddTimeCardFragment::onTimeItemClicked)
            })
          }
          add(SectionHeaderModel().apply {
            id("newTimeCardBreaksSection")
            infoRes(R.string.description_break_settings)
          })
          // Computed once so that both the break rows and the scroll target below use the same
          // value.
          hasZeroDurationBreakError = state.createRequest.containsError(TimecardValidationError.InvalidZeroDurationBreak)
          for (timeCardBreak in content.segments) {
            add(TimeCardBreakDateTimesItemModel().apply {
              setValues(timeCardBreak.sortKey)
              setTimeZone(content.timeZone)
              setTimeCardBreak(timeCardBreak)
              // Only zero-duration breaks are flagged, and only while the request reports the
              // zero-duration error.
              setHasAutomation(timeCardBreak.duration.isZero && hasZeroDurationBreakError)
              setCallback(this@AddTimeCardFragment::onBreakItemAction)
            })
          }
          // The add-break button is hidden while the last break has zero length. With breaks of 15
          // and 0 minutes it is hidden; with 15 and 30 minutes it is shown.
          if (content.segments.isEmpty() || !content.segments.last().duration.isZero) {
            add(AddNewItemModel().apply {
              id("addTimeCardBreakItem")
              buttonTextRes(R.string.add_break)
              onClick(this@AddTimeCardFragment::addTimeCardBreak)
            })
          }
        }
        // After a user change that left validation errors, the list scrolls once its models are
        // built. A zero-duration break error scrolls to the last row (9 rows give position 8); any
        // other error scrolls to the top.
        if (dateChangePending && state.createRequest.hasValidationError()) {
          onModelBuilt {
            binding.recyclerView.scrollToPosition(if (hasZeroDurationBreakError) (binding.recyclerView.adapter?.itemCount ?: 0) - 1 else 0)
          }
        }
        // Cleared inside the build, so a later render without a new edit neither scrolls nor
        // validates again.
        dateChangePending = false
      }
      if (shouldValidate) {
        // Silent mode still records the error in the view model and may show an alert, but it
        // skips the extra scroll.
        validateAndShowErrors(state, true)
      }
    }
  }

  private fun addTimeCardBreak() {
    val state = currentState(viewModel)
    // Needs both content and employee settings; if either is missing, no picker opens.
    val content = state.content ?: return
    state.employeeSettings ?: return
    // Break pickers pass TimeCardBreak.MIN_DURATION where the start and end pickers pass the
    // employee's timeRounding.
    showDateTimePicker(content.startOfDay, content.now,
      content.latestSegmentEnd, content.timeZone, TimeCardBreak.MIN_DURATION
    ) {
      dateChangePending = true
      // A new break starts with zero duration, which hides the add-break button until its end is
      // set.
      viewModel.applyAction(TimeBreakEdit.Create(it, Duration.ZERO))
    }
  }

  private fun submitTimeCard() {
    val state = currentState(viewModel)
    // Errors already present on the request block submission and are reported non-silently, which
    // may also scroll the list.
    if (validateAndShowErrors(state, false)) {
      return
    }
    // Each fresh submit clears the earlier decline, so the mandatory-break prompt can appear
    // again.
    mandatoryBreakDeclined = false
    // Makes the render after the result validate it and scroll to any error.
    dateChangePending = true
    viewModel.submitBreaks(false)
  }

  // Returns true when the create request holds validation errors; shows an alert for the first known one.
  private fun validateAndShowErrors(state: AddTimeCardState, silent: Boolean): Boolean {
    // Checks run in a fixed order, and only the first match is alerted. For example, a request
    // with both overlapping-breaks and end-before-last-break errors shows only the overlapping
    // alert.
    if (!state.createRequest.hasValidationError()) {
      return false
    }
    if (state.createRequest.containsError(TimecardValidationError.StartTimeShouldBeBeforeEndTime)) {
      // setValidation runs before any alert and also when the alert cannot be shown.
      viewModel.setValidation(TimecardValidationError.StartTimeShouldBeBeforeEndTime)
      // A dialog is shown only when the fragment is attached, has a view and its activity is not
      // finishing. Otherwise the case is logged and the method still returns true.
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        // Reading viewLifecycleOwner throws when the fragment has no view, so runCatching turns
        // that case into null.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_start_time_is_after_end_time)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if (state.createRequest.containsError(TimecardValidationError.EndTimeShouldBeAfterStartTime)) {
      viewModel.setValidation(TimecardValidationError.EndTimeShouldBeAfterStartTime)
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_end_time_is_before_start_time)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if (state.createRequest.containsError(TimecardValidationError.BreaksShouldBeWithinTimeRange)) {
      viewModel.setValidation(TimecardValidationError.BreaksShouldBeWithinTimeRange)
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_break_is_not_within_time_range)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if (state.createRequest.containsError(TimecardValidationError.InvalidOverlappingBreaks)) {
      viewModel.setValidation(TimecardValidationError.InvalidOverlappingBreaks)
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_breaks_are_overlapping)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if (state.createRequest.containsError(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak)) {
      viewModel.setValidation(TimecardValidationError.StartTimeShouldBeBeforeFirstBreak)
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_start_time_is_after_first_break)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if (state.createRequest.containsError(TimecardValidationError.EndTimeShouldBeAfterLastBreak)) {
      viewModel.setValidation(TimecardValidationError.EndTimeShouldBeAfterLastBreak)
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setMessage(R.string.alert_end_time_is_before_last_break)
          builder.setPositiveAction(R.string.ok) {}
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
    } else if ((state.createRequest as? FailResult)?.error.let {
        // Applies only when AllocationsRequired is the sole validation result. If it appears
        // together with an error not checked above, the request falls through to the scroll branch
        // instead.
        it is FormValidationError && it.results.contains(TimecardValidationError.AllocationsRequired) && it.results.size == 1
      }) {
      val hostActivity: Activity? = activity
      if (hostActivity == null) {
        logError("Calling showAlert on fragment not attached to activity")
      } else {
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
          logError("Calling showAlert when fragment has no view")
        } else if (hostActivity.isFinishing) {
          logError("Calling showAlert when activity is finishing")
        } else {
          val builder = ConfirmDialogBuilder(hostActivity)
          builder.setTitle(2131952861)
          builder.setMessage(R.string.alarm_must_assign_cost_when_assigned_more_than_one_worker)
          // Confirming calls saveTimeCards, the same call an allocations row click makes.
          builder.setPositiveAction(2131951657, viewModel::saveTimeCards)
          val dialog = builder.create()
          dialog.show()
          hostActivity.showDialog(lifecycleOwner, dialog, null)
        }
      }
      // Runs even when the dialog could not be shown.
      viewModel.requireAllocations()
    } else if (!silent) {
      val hasZeroDurationBreakError = state.createRequest.containsError(TimecardValidationError.InvalidZeroDurationBreak)
      binding.recyclerView.scrollToPosition(if (hasZeroDurationBreakError) (binding.recyclerView.adapter?.itemCount ?: 0) - 1 else 0)
    }
    // Every validation error returns true, whether or not anything was shown.
    return true
  }

  private fun onTimeItemClicked(model: TimeTrackingItemModel, hasAutomationInfo: Boolean) {
    val state = currentState(viewModel)
    val content = state.content ?: return
    val employeeSettings = state.employeeSettings ?: return

    // Field rows may not ask for automation info; break rows send that action to
    // onBreakItemAction, where it is ignored.
    if (hasAutomationInfo) throw IllegalArgumentException("Showing automation info is not supported")

    // Branches are tested in order, so a model matching several types takes the first matching
    // branch.
    when (model) {
      is AllocationsItemModel -> {
        // saveTimeCards is called from inside requireFeatureAccess for MANUAL_PROJECT_TIME_RULES.
        requireFeatureAccess(Feature.MANUAL_PROJECT_TIME_RULES) {
          viewModel.saveTimeCards()
        }
      }
      is ProjectItemModel -> {
        val registry = stateHolder
        val componentClass = TimeApproverPicker::class
        var picker: TimeApproverPicker? = null
        // Looks up the picker added in onViewCreated by its class. If it is absent, a strict
        // registry rethrows; otherwise the error is logged and no picker opens.
        try {
          val component = registry.components[componentClass] as? TimeApproverPicker
          requireNotNull(component) { "A component of ${componentClass.simpleName} type has not been added" }
          picker = component
        } catch (e: Throwable) {
          if (registry.isStrict) {
            throw e
          }
          Timber.tag("ComponentRegistry").d(e)
        }
        picker?.selectApprover(employeeSettings, content.timeApprover.id)
      }
      is TimeTrackingDateBaseModel -> {
        // Passes the end date, falling back to effectiveStart when none is set, along with the
        // employee's time rounding.
        showDateTimePicker(content.startOfDay, content.now, content.endDate
          ?: content.effectiveStart, content.timeZone, employeeSettings.timeRounding
        ) {
          viewModel.setEndTime(it)
        }
        // Set as soon as the picker is opened, whereas the break pickers set it only in their pick
        // callback.
        dateChangePending = true
      }
      is DateModelBase -> {
        showDateTimePicker(content.startOfDay, content.now, content.startDate
          ?: content.lastBreakEnd, content.timeZone, employeeSettings.timeRounding
        ) {
          // Passes the start date, falling back to lastBreakEnd when none is set.
          viewModel.setStartTime(it)
        }
        dateChangePending = true
      }
      is QuantityItemModel -> {
        viewModel.recalculateAllocations()
      }
    }
  }

  private fun onBreakItemAction(timeCardBreak: TimeCardBreak, action: BreakItemModel.BreakAction) {
    val state = currentState(viewModel)
    val content = state.content ?: return
    state.employeeSettings ?: return

    when (action) {
      BreakItemModel.BreakAction.StartDateClicked -> showDateTimePicker(content.startOfDay, content.now,
        timeCardBreak.startDate, content.timeZone, TimeCardBreak.MIN_DURATION
      ) {
        dateChangePending = true
        viewModel.applyAction(TimeBreakEdit.Update(timeCardBreak, it))
      }
      BreakItemModel.BreakAction.EndDateClicked -> showDateTimePicker(content.startOfDay, content.now,
        timeCardBreak.endDate, content.timeZone, TimeCardBreak.MIN_DURATION
      ) {
        dateChangePending = true
        // The picked end is turned into a duration from the break start: a 12:00 start and a
        // picked 12:45 give 45 minutes. The extra true argument is passed only for end edits.
        viewModel.applyAction(TimeBreakEdit.Update(timeCardBreak, timeCardBreak.startDate.durationUntil(it)), true)
      }
      // Deleting does not set dateChangePending, so the next render runs no validation pass or
      // scroll.
      BreakItemModel.BreakAction.DeleteClicked -> viewModel.applyAction(TimeBreakEdit.Delete(timeCardBreak))
      BreakItemModel.BreakAction.AutomationInfoClicked -> {}
    }
  }

  private fun handleError(error: Throwable) {
    when (error) {
      is FormValidationError -> return
      is TimeCardActionError.MandatoryBreakRequired -> {
        // Accepting the alert opens the add-break picker; declining records the choice and
        // resubmits with the mandatory break waived.
        showRequiredBreakAlertFromFragment(error.result) {
          if (it) {
            addTimeCardBreak()
          } else {
            mandatoryBreakDeclined = true
            viewModel.submitBreaks(true)
          }
        }
      }
      else -> {
        // The retry resubmits with the earlier mandatory-break choice.
        showErrorDialog(error) { viewModel.submitBreaks(mandatoryBreakDeclined) }
      }
    }
  }

  private fun showBulkSummary(result: BulkActionResult) {
    // The summary replaces the form, so the time header, save button and hours label are hidden.
    binding.timeView.isVisible = false
    binding.saveTimeCardButton.isVisible = false
    binding.hoursInfoLabel.isVisible = false
    binding.recyclerView.withModels {
      addBulkStatusSection(result, 2131953725, 2131953724)
    }
  }

}
