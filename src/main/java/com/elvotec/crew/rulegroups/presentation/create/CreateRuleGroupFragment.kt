/*
 * Builds and runs the screen for creating a rule group as a Mavericks fragment whose invalidate
 * reads CreateRuleGroupState and rebuilds an Epoxy list of form rows on each state change. User
 * input flows back to CreateRuleGroupViewModel, much of it through onFeatureClick keyed by a
 * FeatureAccessFeature. Time rows open showTimePicker and pass the chosen TimeSpan to a matching
 * view-model update. Saving sets submitPending before calling saveRuleGroup, so the next render
 * after a validation failure scrolls to the first error. Separately, the onCreate observer of
 * createRequest shows alerts for errors the form does not draw itself, and back navigation asks
 * for confirmation while the form has changes.
 */
package com.elvotec.crew.rulegroups.presentation.create

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import datetime.TimeSpan
import datetime.plusTime
import datetime.startOfDay
import dialogs.AlertDialogBuilder
import featureaccess.onFeatureClick
import features.FeatureAccessFeature
import formerrors.isHandledByForm
import formerrors.showFormErrorAlert
import headers.SectionHeaderModel
import info.showInfoSheet
import java.util.Date
import rulefields.AllowEditClockSwitchModel
import rulefields.AutoClockInSwitchModel
import rulefields.AutoTrimClockOutSwitchModel
import rulefields.BreakReminderModel
import rulefields.ClockInPhotoSwitchModel
import rulefields.EmployeeLabelsModel
import rulefields.RequireGpsTrackingSwitchModel
import rulefields.RestrictClockInToGeofencesSwitchModel
import rulefields.RuleGroupFormError
import rulefields.RuleGroupNameFieldModel
import rulefields.TimeFieldModel
import rulefields.TimeTrackingSwitchModel
import rules.BreakLimits
import signoffs.timeCardSignOffModels
import ui.AddButtonModel
import ui.Loading
import ui.SpaceModel
import app.auth.model.SubmitButtonItemModel as SubmitButtonModel
import ui.hasFormError
import ui.isFormValidationFailure
import ui.scrollToFirstError
import utils.bindToLifecycle
import utils.logWarning
import utils.navigationClicks
import app.common.showTimePicker
import utils.toFormattedTime

/**
 * The inflated CoreFragmentFormBinding supplies the contentListView, toolbar and deleteButton used
 * below; the binding only exists while the fragment has a view.
 */
class CreateRuleGroupFragment : BaseFragment<CoreFragmentFormBinding>(CoreFragmentFormBinding::inflate) {

    /**
     * Scoped to this fragment through fragmentViewModel, so the form state is not shared with the
     * host activity or sibling fragments.
     */
    private val viewModel: CreateRuleGroupViewModel by fragmentViewModel()

    /**
     * With unsaved changes, shows a confirmation dialog whose positive button calls navigateBack;
     * the negative button only closes the dialog. If there is no activity, no view, or the
     * activity is finishing, only a warning is logged, so that back press neither navigates nor
     * asks. Without changes it navigates back at once.
     */
    private fun onBackPressed() {
        if (currentState(viewModel).form.hasChanges) {
            val currentActivity = activity
            if (currentActivity == null) {
                logWarning("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view;
                // runCatching turns that case into null for the check below.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logWarning("Calling showAlert when fragment has no view")
                } else if (currentActivity.isFinishing) {
                    logWarning("Calling showAlert when activity is finishing")
                } else {
                    val dialog = AlertDialogBuilder(currentActivity).apply {
                        title(2131953312)
                        setMessage(2131953311)
                        negativeButton(2131951796)
                        positiveButton(2131952012) {
                            viewModel.navigateBack()
                        }
                    }.create()
                    dialog.show()
                    bindToLifecycle(currentActivity, lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }

    /**
     * Set only by onSaveRuleGroupClick and cleared only by a render that sees a validation
     * failure. A save that succeeds or fails for another reason leaves it true until such a
     * render.
     */
    private var submitPending = false

    /**
     * Runs on every state change with one snapshot of state. The loading indicator follows
     * createRequest being Loading, and the whole model list is rebuilt, leaving Epoxy to diff it
     * against the previous build.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.createRequest is Loading) {
            showLoading()
        } else {
            hideLoading()
        }
        binding.contentListView.withModels {
            buildEpoxyController(this, state)
        }
    }

    /**
     * Adds rows in a fixed order: name, workers, clock permissions, time limits, optional meal
     * breaks, geofences, sign-offs, then submit. Every id must stay unique and stable across
     * builds so Epoxy can match rows, which is why the shared TimeFieldModel gets a different id
     * for each field. Field errors come from createRequest through hasFormError with one
     * RuleGroupFormError each, so they appear only after a save attempt.
     */
    private fun buildEpoxyController(
        epoxy: EpoxyController,
        state: CreateRuleGroupState,
    ) {
        // After a submit that failed validation, bring the first invalid field into view
        if (submitPending && isFormValidationFailure(state.createRequest)) {
            scrollToFirstError(epoxy, binding.contentListView)
            // Reset here so later state changes, such as typing into a field, do not keep
            // scrolling back to the error.
            submitPending = false
        }
        epoxy.add(
            RuleGroupNameFieldModel().apply {
                id("ruleGroupName")
                name(state.form.name)
                error(hasFormError(state.createRequest, RuleGroupFormError.NameRequired))
                // Each edit goes straight to the view model, and the new name comes back through
                // state.form.name on the next build.
                onNameUpdated(viewModel::updateRuleGroupName)
            },
        )
        epoxy.add(
            SpaceModel().apply {
                id("spaceHeaderWorkers")
            },
        )
        epoxy.add(
            SectionHeaderModel().apply {
                id("headerWorkers")
                setTitle(getString(2131953091))
                setDescription(getString(2131953341))
                onViewAllClick {
                    onViewAllWorkers()
                }
            },
        )
        epoxy.add(
            EmployeeLabelsModel().apply {
                id("labelsEmployee")
                // The labels come from state.employeeLabels, not from state.form; a tap hands off
                // to viewModel.modifyEmployees through onModifyEmployees.
                setModelDraft(state.employeeLabels)
                error(hasFormError(state.createRequest, RuleGroupFormError.EmployeeRequired))
                onClick { _, _ ->
                    onModifyEmployees()
                }
            },
        )
        epoxy.add(
            SpaceModel().apply {
                id("spaceHeaderClockPermissions")
            },
        )
        epoxy.add(
            SectionHeaderModel().apply {
                id("headerClockPermissions")
                setTitle(getString(2131953307))
                setDescription(getString(2131953308))
                onViewAllClick {
                    onViewAllClockPermissions()
                }
            },
        )
        epoxy.add(
            TimeTrackingSwitchModel().apply {
                id("timeTrackingSwitch")
                enabled(state.form.timeTrackingEnabled)
                // These switch listeners deliver Boolean?, and the handlers unwrap it with !!, so
                // a null value throws NullPointerException.
                onTimeTrackingChangeListener { isOn -> onTimeTrackingChanged(isOn) }
            },
        )
        epoxy.add(
            AllowEditClockSwitchModel().apply {
                id("allowEditClockSwitch")
                enabled(state.form.allowEditClock)
                onAllowEditClockChangeListener { isOn -> onAllowEditClockChanged(isOn) }
            },
        )
        epoxy.add(
            RequireGpsTrackingSwitchModel().apply {
                id("requireGpsTrackingSwitch")
                enabled(state.form.requireGpsTracking)
                onRequireGpsTrackingChangeListener { isOn -> onRequireGpsChanged(isOn) }
            },
        )
        epoxy.add(
            ClockInPhotoSwitchModel().apply {
                id("ruleGroupClockInPhotoSwitch")
                enabled(state.form.clockInPhotoRequired)
                onClockInPhotoChangeListener { isOn -> onClockInPhotoChanged(isOn) }
            },
        )
        epoxy.add(
            SpaceModel().apply {
                id("spaceHeaderTimeLimits")
            },
        )
        epoxy.add(
            SectionHeaderModel().apply {
                id("timeLimitsHeader")
                setTitle(getString(2131953348))
                setDescription(getString(2131953349))
                onViewAllClick {
                    onViewAllTimeLimits()
                }
            },
        )
        epoxy.add(
            TimeFieldModel().apply {
                id("timeLimitsClockInFromField")
                setTitle(2131953345)
                setHint(2131953344)
                // The stored TimeSpan is an offset from midnight; it is added to today's start to
                // get a Date for formatting. For example, 8h30m becomes today at 08:30 and is
                // shown as a clock time. An unset value passes null as the draft.
                setModelDraft(
                    state.form.clockInFrom?.let { time ->
                        val clockInFrom = Date().startOfDay().plusTime(time)
                        clockInFrom.toFormattedTime()
                    },
                )
                // The lambda captures this build's state, so the picker opens at the value shown
                // when the row was built.
                onClick { _, _ ->
                    onClockInByFieldChanged(state)
                }
                onClear { _, _ ->
                    onClearClockInByField()
                }
            },
        )
        epoxy.add(
            TimeFieldModel().apply {
                id("timeLimitsClockOutByField")
                setTitle(2131953347)
                setHint(2131953346)
                setModelDraft(
                    state.form.clockOutBy?.let { time ->
                        val clockOutBy = Date().startOfDay().plusTime(time)
                        clockOutBy.toFormattedTime()
                    },
                )
                onClick { _, _ ->
                    onClockOutByFieldChanged(state)
                }
                onClear { _, _ ->
                    onClearClockOutByField()
                }
            },
        )
        epoxy.add(
            TimeFieldModel().apply {
                id("timeLimitsTotalDailyLimitsField")
                setTitle(2131953351)
                setHint(2131953350)
                // Same conversion through today's midnight, but formatted in duration style
                // because this value is a length of time, not a time of day.
                setModelDraft(
                    state.form.totalDailyLimit?.let { time ->
                        Date().startOfDay().plusTime(time).toFormattedTime(
                            durationStyle = true,
                        )
                    },
                )
                onClick { _, _ ->
                    onTotalDailyHoursFieldChanged(state)
                }
                onClear { _, _ ->
                    onClearTotalDailyHoursField()
                }
            },
        )
        // The whole meal-break section, including both reminder switches, is left out when
        // mealBreakSettings is null.
        val mealBreaksSettings = state.form.mealBreakSettings
        if (mealBreaksSettings != null) {
            epoxy.add(
                SpaceModel().apply {
                    id("spaceHeaderMealBreaks")
                },
            )
            epoxy.add(
                SectionHeaderModel().apply {
                    id("mealBreaksHeader")
                    setTitle(getString(2131953325))
                    setDescription(getString(2131953337))
                    onViewAllClick {
                        onViewAllMealBreaks()
                    }
                },
            )
            // Despite the names, these hold whether the first and second breaks exist. The
            // first-break rows need hasFirstMealBreak and the second-break rows need
            // hasSecondMealBreak, each checked separately.
            val canAddFirstBreak = state.hasFirstMealBreak
            val canAddSecondBreak = state.hasSecondMealBreak
            if (canAddFirstBreak) {
                epoxy.add(
                    TimeFieldModel().apply {
                        id("firstBreakDurationField")
                        // The first break's title uses one string when a second break also exists
                        // and another when it is the only break.
                        setTitle(if (canAddSecondBreak) 2131953322 else 2131953334)
                        setHint(2131953321)
                        error(hasFormError(state.createRequest, RuleGroupFormError.FirstMealBreakDurationRequired))
                        setModelDraft(state.form.firstMealBreak?.duration?.let { duration -> todayAt(duration).let { date -> date.toFormattedTime(durationStyle = true) } })
                        onClick { _, _ ->
                            onFirstBreakDurationFieldChanged(state)
                        }
                        onClear { _, _ ->
                            onClearFirstBreakDurationField()
                        }
                    },
                )
                epoxy.add(
                    TimeFieldModel().apply {
                        id("firstBreakMinimumField")
                        setTitle(2131953324)
                        setHint(2131953323)
                        error(hasFormError(state.createRequest, RuleGroupFormError.FirstMealBreakMinimumWorkTimeRequired))
                        // A zero minimum work time passes null, so an empty field and an explicit
                        // zero look the same. The second break's minimum below has no such check
                        // and shows zero formatted.
                        setModelDraft(
                            state.form.firstMealBreak?.minimumWorkTime
                                ?.let { offset ->
                                    if (offset.isZero()) {
                                        null
                                    } else {
                                        val minimumWorkBeforeFirstBreakStart = todayAt(offset)
                                        minimumWorkBeforeFirstBreakStart.toFormattedTime(
                                            durationStyle = true,
                                        )
                                    }
                                },
                        )
                        onClick { _, _ ->
                            onFirstBreakMinimumFieldChanged(state)
                        }
                        onClear { _, _ ->
                            onClearFirstBreakMinimumField()
                        }
                    },
                )
            }
            if (canAddSecondBreak) {
                epoxy.add(
                    TimeFieldModel().apply {
                        id("secondBreakDurationField")
                        setTitle(2131953327)
                        setHint(2131953326)
                        error(hasFormError(state.createRequest, RuleGroupFormError.SecondMealBreakDurationRequired))
                        setModelDraft(state.form.secondMealBreak?.duration?.let { duration -> todayAt(duration).let { date -> date.toFormattedTime(durationStyle = true) } })
                        onClick { _, _ ->
                            onSecondBreakDurationFieldChanged(state)
                        }
                        onClear { _, _ ->
                            onClearSecondBreakDurationField()
                        }
                    },
                )
                epoxy.add(
                    TimeFieldModel().apply {
                        id("secondBreakMinimumField")
                        setTitle(2131953330)
                        setHint(2131953328)
                        setModelDraft(state.form.secondMealBreak?.minimumWorkTime?.let { duration -> todayAt(duration).let { date -> date.toFormattedTime(durationStyle = true) } })
                        // The field is marked in error for either a missing value or the ordering
                        // error relative to the first break's minimum.
                        error(
                            hasFormError(state.createRequest, RuleGroupFormError.SecondMealBreakMinimumWorkTimeRequired) ||
                                hasFormError(
                                    state.createRequest,
                                    RuleGroupFormError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired,
                                ),
                        )
                        // A custom message is set only for the ordering error; null leaves the
                        // model's own error text for the missing-value case.
                        errorMessageText(
                            if (hasFormError(state.createRequest, RuleGroupFormError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired)) {
                                2131953329
                            } else {
                                null
                            },
                        )
                        onClick { _, _ ->
                            onSecondBreakMinimumFieldChanged(state)
                        }
                        onClear { _, _ ->
                            onClearSecondBreakMinimumField()
                        }
                    },
                )
            }
            // At most one add button appears. With a first break but no second, it adds the
            // second; with neither, it adds the first; once a second break exists, none is shown.
            if (!canAddSecondBreak) {
                if (canAddFirstBreak) {
                    epoxy.add(
                        AddButtonModel().apply {
                            id("addSecondMealBreaks")
                            setText(2131953320)
                            onClick {
                                onAddSecondMealBreak()
                            }
                        },
                    )
                } else {
                    epoxy.add(
                        AddButtonModel().apply {
                            id("addFirstMealBreaks")
                            setText(2131953319)
                            onClick {
                                onAddFirstMealBreak()
                            }
                        },
                    )
                }
            }
            epoxy.add(
                BreakReminderModel().apply {
                    id("mealBreaksReminder")
                    setTitle(2131953332)
                    isSwitchOn(state.form.mealBreakReminderEnabled)
                    // Both reminder switches are always shown with the section, but they are only
                    // enabled while a first break exists.
                    enabled(canAddFirstBreak)
                    onCheckedChange { _, _, isOn ->
                        onMealBreakReminderEnabledChanged(isOn)
                    }
                },
            )
            epoxy.add(
                BreakReminderModel().apply {
                    id("restBreakReminder")
                    setTitle(2131953331)
                    isSwitchOn(state.form.restBreakReminderEnabled)
                    enabled(canAddFirstBreak)
                    onCheckedChange { _, _, isOn ->
                        onRestBreakReminderEnabledChanged(isOn)
                    }
                },
            )
        }
        epoxy.add(
            SpaceModel().apply {
                id("spaceHeaderGeofence")
            },
        )
        epoxy.add(
            SectionHeaderModel().apply {
                id("geofencesHeader")
                setTitle(getString(2131953315))
                setDescription(getString(2131953317))
                onViewAllClick {
                    onViewAllGeofences()
                }
            },
        )
        epoxy.add(
            RestrictClockInToGeofencesSwitchModel().apply {
                id("restrictClockInToGeofencesSwitch")
                onRestrictClockInToGeofencesChangeListener { isOn -> onRestrictClockInTo(isOn) }
                isOn(state.form.restrictClockInToGeofences)
            },
        )
        epoxy.add(
            AutoClockInSwitchModel().apply {
                id("automaticallyClockInOnGeofenceEntry")
                isOn(state.form.autoClockInOnGeofenceEntry)
                onAutoClockInChangeListener { isOn -> onAutoClockInOnGeofenceEntryChanged(isOn) }
            },
        )
        epoxy.add(
            AutoTrimClockOutSwitchModel().apply {
                id("automaticallyTrimClockOutTimeToLastGeofenceExit")
                isOn(state.form.autoTrimClockOutToLastGeofenceExit)
                onAutoTrimChangeListener { isOn -> onAutoTrimClockOutTimeChanged(isOn) }
            },
        )
        // The sign-off rows are appended by a shared builder that gets the Epoxy controller and
        // the callbacks. The preview callback goes straight to the view model without an
        // onFeatureClick check.
        timeCardSignOffModels(
            epoxy,
            requireActivity(),
            state.form.previewTimeCardSignOffFormEnabled,
            state.form.timeCardSignOffsEnabled,
            ::onViewAllTimeCardSignOffs,
            ::onTimeCardSignOffsChanged,
            ::onTimeCardSignOffMustBeCompleteToClockOutChanged,
            viewModel::onPreviewTimeCardSignOffForm,
        )
        // Kept last so it is the final row of the list.
        epoxy.add(
            SubmitButtonModel().apply {
                id("taskSubmitButton")
                setText(2131953365)
                onClick {
                    onSaveRuleGroupClick()
                }
            },
        )
    }

    private fun onSaveRuleGroupClick() {
        // The flag must be set before saveRuleGroup, because the render that reports a validation
        // failure can only scroll if it sees the flag already true.
        submitPending = true
        viewModel.saveRuleGroup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with the id "updateRequest" makes Mavericks deliver a given failure once, so
        // recreating the fragment does not show the same alert again.
        observeAsync(
            viewModel,
            CreateRuleGroupState::createRequest,
            UniqueOnly("updateRequest"),
            { error ->
                if (error !is FormValidationError) {
                    showErrorWithMessage(error)
                } else {
                    if (!isHandledByForm(error)) {
                        showFormErrorAlert(this)
                    }
                    // Otherwise the form renders the errors itself
                }
            },
        )
        // Back handling is registered in onCreate, so system back presses pass through the same
        // unsaved-changes check as the toolbar.
        observeNavigation(viewModel)
        setBackPressedHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(2131953304)
        // The shared form layout includes a delete button, which has nothing to act on while the
        // rule group is being created.
        binding.deleteButton.visibility = View.GONE
        // The toolbar's navigation icon reuses onBackPressed. Adding the subscription to
        // disposables keeps it from outliving the fragment.
        disposables.add(
            binding.toolbar.navigationClicks().subscribe {
                onBackPressed()
            },
        )
    }

    /**
     * This and the following update methods forward a Boolean to one view-model setter each; any
     * feature check happens in their callers. Note that updateTimeCardSignOffEnabled calls
     * updateTimeCardSignOffFormLocked.
     */
    private fun updateClockInPhotoPermission(hasPermission: Boolean) {
        viewModel.updateClockInPhoto(hasPermission)
    }

    private fun updateTimeCardSignOffEnabled(hasPermission: Boolean) {
        viewModel.updateTimeCardSignOffFormLocked(hasPermission)
    }

    private fun updateRequireGpsPermission(hasPermission: Boolean) {
        viewModel.updateRequireGpsTracking(hasPermission)
    }

    private fun updateAllowEditClock(hasPermission: Boolean) {
        viewModel.updateAllowEditClock(hasPermission)
    }

    private fun updateTimeTrackingPermission(hasPermission: Boolean) {
        viewModel.updateTimeTracking(hasPermission)
    }

    private fun updateRestrictClockInGeofencing(hasPermission: Boolean) {
        viewModel.updateRestrictClockInToGeofences(hasPermission)
    }

    private fun updateClockInGeofenceAutomation(hasPermission: Boolean) {
        viewModel.updateAutoClockInOnGeofenceEntry(hasPermission)
    }

    private fun updateClockOutGeofenceAutomation(hasPermission: Boolean) {
        viewModel.updateAutoTrimClockOut(hasPermission)
    }

    /**
     * Receives the "must be complete to clock out" toggle from timeCardSignOffModels, gated on
     * TIME_CARD_SIGNOFFS.
     */
    private fun onTimeCardSignOffMustBeCompleteToClockOutChanged(hasPermission: Boolean) = onFeatureClick(FeatureAccessFeature.TIME_CARD_SIGNOFFS) {
        updateTimeCardSignOffEnabled(hasPermission)
    }

    /**
     * The enabled flag is stored first. Only when turning sign-offs on is a dialog offered whose
     * button opens the form preview, using the same guard chain as onBackPressed. Turning them off
     * only updates the view model.
     */
    private fun onTimeCardSignOffsChanged(isEnabled: Boolean) = onFeatureClick(FeatureAccessFeature.TIME_CARD_SIGNOFFS) {
        viewModel.updateTimeCardSignOffsEnabled(isEnabled)
        if (isEnabled) {
            val currentActivity = activity
            if (currentActivity == null) {
                logWarning("Calling showAlert on fragment not attached to activity")
            } else {
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logWarning("Calling showAlert when fragment has no view")
                } else if (currentActivity.isFinishing) {
                    logWarning("Calling showAlert when activity is finishing")
                } else {
                    val dialog = AlertDialogBuilder(currentActivity).apply {
                        title(2131953356)
                        setMessage(2131953355)
                        positiveButton(2131953357) {
                            viewModel.onPreviewTimeCardSignOffForm()
                        }
                    }.create()
                    dialog.show()
                    bindToLifecycle(currentActivity, lifecycleOwner, dialog, null)
                }
            }
        }
    }

    /**
     * Time tracking, edit-clock and GPS changes call their updates directly; clock-in photo and
     * the geofence switches go through onFeatureClick.
     */
    private fun onTimeTrackingChanged(isOn: Boolean?) = updateTimeTrackingPermission(isOn!!)

    private fun onAllowEditClockChanged(isOn: Boolean?) = updateAllowEditClock(isOn!!)

    /**
     * Restriction uses GEOFENCE_CLOCK_IN_RESTRICTIONS, while the auto clock-in and auto-trim
     * handlers below share GEOFENCE_CLOCK_IN_AUTOMATIONS.
     */
    private fun onRestrictClockInTo(isOn: Boolean?) = onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_RESTRICTIONS) {
        updateRestrictClockInGeofencing(isOn!!)
    }

    private fun onAutoClockInOnGeofenceEntryChanged(isOn: Boolean?) = onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_AUTOMATIONS) {
        updateClockInGeofenceAutomation(isOn!!)
    }

    private fun onAutoTrimClockOutTimeChanged(isOn: Boolean?) = onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_AUTOMATIONS) {
        updateClockOutGeofenceAutomation(isOn!!)
    }

    private fun onRequireGpsChanged(isOn: Boolean?) = updateRequireGpsPermission(isOn!!)

    private fun onClockInPhotoChanged(isOn: Boolean?) = onFeatureClick(
        FeatureAccessFeature.CLOCK_IN_PHOTO,
    ) {
        updateClockInPhotoPermission(isOn!!)
    }

    /**
     * Each section's view-all link opens showInfoSheet with a section-specific string, and none of
     * them is feature-gated.
     */
    private fun onViewAllWorkers() {
        showInfoSheet(
            requireActivity(),
            getString(2131952149),
        )
    }

    private fun onViewAllClockPermissions() {
        showInfoSheet(
            requireActivity(),
            getString(2131952146),
        )
    }

    private fun onViewAllTimeLimits() {
        showInfoSheet(
            requireActivity(),
            getString(2131952151),
        )
    }

    private fun onViewAllMealBreaks() {
        showInfoSheet(
            requireActivity(),
            getString(2131952148),
        )
    }

    private fun onViewAllGeofences() {
        showInfoSheet(
            requireActivity(),
            getString(2131952147),
        )
    }

    private fun onViewAllTimeCardSignOffs() {
        showInfoSheet(
            requireActivity(),
            getString(2131952150),
        )
    }

    /**
     * There are two overloads per time field: this one opens the picker, and the TimeSpan overload
     * receives the pick, which Kotlin selects by the argument type. The range is 0 to 24h minus 1
     * minute (23:59), and the picker starts at the stored value or 8h.
     */
    private fun onClockInByFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        showTimePicker(
            TimeSpan.zero(),
            TimeSpan.ofHours(24).minus(TimeSpan.ofMinutes(1)),
            state.form.clockInFrom ?: TimeSpan.ofHours(8),
            onTimeSelectedListener = { onClockInByFieldChanged(it) },
        )
    }

    private fun onClockInByFieldChanged(time: TimeSpan) {
        viewModel.updateClockInFrom(time)
    }

    /**
     * Clearing is gated on the same TIME_LIMITS feature as editing.
     */
    private fun onClearClockInByField() = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        viewModel.clearClockInFrom()
    }

    private fun onClockOutByFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        // Same range as clock-in, but an unset value starts the picker at 17h.
        showTimePicker(
            TimeSpan.zero(),
            TimeSpan.ofHours(24).minus(TimeSpan.ofMinutes(1)),
            state.form.clockOutBy ?: TimeSpan.ofHours(17),
            onTimeSelectedListener = { onClockOutByFieldChanged(it) },
        )
    }

    private fun onClockOutByFieldChanged(time: TimeSpan) {
        viewModel.updateClockOutBy(time)
    }

    private fun onClearClockOutByField() = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        viewModel.clearClockOutBy()
    }

    private fun onTotalDailyHoursFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        // Uses the same 0 to 23:59 range, with isDuration set because the limit is a length of
        // time; the default start is 8h.
        showTimePicker(
            TimeSpan.zero(),
            TimeSpan.ofHours(24).minus(TimeSpan.ofMinutes(1)),
            state.form.totalDailyLimit ?: TimeSpan.ofHours(8),
            onTimeSelectedListener = { onTotalDailyHoursFieldChanged(it) },
            isDuration = true,
        )
    }

    private fun onTotalDailyHoursFieldChanged(time: TimeSpan) {
        viewModel.updateTotalDailyLimit(time)
    }

    private fun onClearTotalDailyHoursField() = onFeatureClick(FeatureAccessFeature.TIME_LIMITS) {
        viewModel.clearTotalDailyLimit()
    }

    /**
     * Break pickers run from BreakLimits.minimum() up to END_OF_DAY, and an unset duration starts
     * at 30 minutes.
     */
    private fun onFirstBreakDurationFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        showTimePicker(
            BreakLimits.minimum(),
            END_OF_DAY,
            state.form.firstMealBreak?.duration ?: TimeSpan.ofMinutes(30),
            onTimeSelectedListener = { onFirstBreakDurationFieldChanged(it) },
            isDuration = true,
        )
    }

    private fun onFirstBreakDurationFieldChanged(time: TimeSpan) {
        viewModel.updateFirstBreakDuration(time)
    }

    private fun onClearFirstBreakDurationField() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.clearFirstBreakDuration()
    }

    private fun onFirstBreakMinimumFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        // An unset minimum work time starts at the lower bound itself.
        showTimePicker(
            BreakLimits.minimum(),
            END_OF_DAY,
            state.form.firstMealBreak?.minimumWorkTime ?: BreakLimits.minimum(),
            onTimeSelectedListener = { onFirstBreakMinimumFieldChanged(it) },
            isDuration = true,
        )
    }

    private fun onFirstBreakMinimumFieldChanged(time: TimeSpan) {
        viewModel.updateFirstBreakMinimumWorkTime(time)
    }

    private fun onClearFirstBreakMinimumField() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.clearFirstBreakMinimumWorkTime()
    }

    private fun onSecondBreakDurationFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        showTimePicker(
            BreakLimits.minimum(),
            END_OF_DAY,
            state.form.secondMealBreak?.duration ?: TimeSpan.ofMinutes(30),
            onTimeSelectedListener = { onSecondBreakDurationFieldChanged(it) },
            isDuration = true,
        )
    }

    private fun onSecondBreakDurationFieldChanged(time: TimeSpan) {
        viewModel.updateSecondBreakDuration(time)
    }

    private fun onClearSecondBreakDurationField() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.clearSecondBreakDuration()
    }

    private fun onSecondBreakMinimumFieldChanged(state: CreateRuleGroupState) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        showTimePicker(
            BreakLimits.minimum(),
            END_OF_DAY,
            state.form.secondMealBreak?.minimumWorkTime ?: state.form.firstMealBreak?.minimumWorkTime ?: BreakLimits.minimum(),
            onTimeSelectedListener = { onSecondBreakMinimumFieldChanged(it) },
            isDuration = true,
        )
    }

    private fun onSecondBreakMinimumFieldChanged(time: TimeSpan) {
        viewModel.updateSecondBreakMinimumWorkTime(time)
    }

    private fun onClearSecondBreakMinimumField() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.clearSecondBreakMinimumWorkTime()
    }

    /**
     * Only these add actions change which break rows exist; the rows above read that back through
     * hasFirstMealBreak and hasSecondMealBreak.
     */
    private fun onAddFirstMealBreak() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.addFirstMealBreak()
    }

    private fun onAddSecondMealBreak() = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.addSecondMealBreak()
    }

    /**
     * The switch supplies Boolean?; !! requires it to be non-null.
     */
    private fun onMealBreakReminderEnabledChanged(isEnabled: Boolean?) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.updateMealBreakReminderEnabled(isEnabled!!)
    }

    private fun onRestBreakReminderEnabledChanged(isEnabled: Boolean?) = onFeatureClick(FeatureAccessFeature.AUTOMATED_MEAL_BREAKS) {
        viewModel.updateRestBreakReminderEnabled(isEnabled!!)
    }

    /**
     * Turns an offset into a Date for display only. For example, 0h30m becomes today at 00:30; the
     * clock and daily-limit rows inline the same expression.
     */
    private fun todayAt(time: TimeSpan): Date = Date().startOfDay().plusTime(time)

    /**
     * END_OF_DAY equals 24 * 60 - 1 minutes, the same upper bound the time-limit pickers build
     * inline from ofHours(24) minus one minute.
     */
    companion object {

        // 23:59
        private val END_OF_DAY = TimeSpan.ofMinutes(1439)
    }

    /**
     * The tap handler for the employee labels row.
     */
    private fun onModifyEmployees() {
        viewModel.modifyEmployees()
    }
}
