package com.elvotec.crew.rulegroups.presentation.create

import app.auth.model.SubmitButtonItemModel
import app.cache2.Duration2
import app.cache2.Update
import app.rulegroup.models.NewRuleGroupContent
import datetime.TimeSpan
import rulegroups.MealBreaks

/*
 * The create form's view model and state under the names CreateRuleGroupFragment gives them, with
 * the form's fields and actions forwarded to BreakRuleFormViewModel's.
 */

typealias CreateRuleGroupViewModel = app.rules.state.BreakRuleFormViewModel

typealias CreateRuleGroupState = app.rules.state.CreateRuleGroupState

/** The group as entered so far. */
val CreateRuleGroupState.form: NewRuleGroupContent get() = content

/** The picked workers' names. */
val CreateRuleGroupState.employeeLabels: List<String> get() = assignedNames

val CreateRuleGroupState.hasFirstMealBreak: Boolean get() = content.mealBreaksSection?.firstBreakOp is Update.Assign

val CreateRuleGroupState.hasSecondMealBreak: Boolean get() = content.mealBreaksSection?.secondBreakOp is Update.Assign

/** True when anything differs from a new group's defaults (an empty meal breaks section counts as none). */
val NewRuleGroupContent.hasChanges: Boolean
    get() = copy(mealBreaksSection = mealBreaksSection?.takeIf { it != MealBreaks() }) != NewRuleGroupContent(orgId)

val NewRuleGroupContent.timeTrackingEnabled get() = isTimeTrackingEnabled
val NewRuleGroupContent.allowEditClock get() = isTimeEditingEnabled
val NewRuleGroupContent.requireGpsTracking get() = isGPSTrackingEnabled
val NewRuleGroupContent.clockInPhotoRequired get() = isClockInPhotoRequired
val NewRuleGroupContent.restrictClockInToGeofences get() = isClockInRestricted
val NewRuleGroupContent.autoClockInOnGeofenceEntry get() = isAutoClockInEnabled
val NewRuleGroupContent.autoTrimClockOutToLastGeofenceExit get() = isAutoTrimClockOutEnabled
val NewRuleGroupContent.timeCardSignOffsEnabled get() = isTimeCardSignOffFormEnabled
val NewRuleGroupContent.previewTimeCardSignOffFormEnabled get() = isTimeCardSummarySignOffEnabled
val NewRuleGroupContent.mealBreakSettings get() = mealBreaksSection
val NewRuleGroupContent.firstMealBreak get() = mealBreaksSection?.firstBreakOp?.value
val NewRuleGroupContent.secondMealBreak get() = mealBreaksSection?.secondBreakOp?.value
val NewRuleGroupContent.mealBreakReminderEnabled get() = hasMealBreakRules()
val NewRuleGroupContent.restBreakReminderEnabled get() = hasRestBreakReminder()

fun CreateRuleGroupViewModel.updateRuleGroupName(name: String) = setName(name)
fun CreateRuleGroupViewModel.updateTimeTracking(isOn: Boolean) = setFlagSix(isOn)
fun CreateRuleGroupViewModel.updateAllowEditClock(isOn: Boolean) = setFlagThree(isOn)
fun CreateRuleGroupViewModel.updateRequireGpsTracking(isOn: Boolean) = setFlagFive(isOn)
fun CreateRuleGroupViewModel.updateClockInPhoto(isOn: Boolean) = setFlagFour(isOn)
fun CreateRuleGroupViewModel.updateRestrictClockInToGeofences(isOn: Boolean) = setFlagNine(isOn)
fun CreateRuleGroupViewModel.updateAutoClockInOnGeofenceEntry(isOn: Boolean) = setFlagSeven(isOn)
fun CreateRuleGroupViewModel.updateAutoTrimClockOut(isOn: Boolean) = setFlagEight(isOn)
fun CreateRuleGroupViewModel.updateTimeCardSignOffsEnabled(isOn: Boolean) = setFlagTwo(isOn)
fun CreateRuleGroupViewModel.updateTimeCardSignOffFormLocked(isOn: Boolean) = setFlagOne(isOn)
fun CreateRuleGroupViewModel.onPreviewTimeCardSignOffForm() = emitSelectedEmployeeState()
fun CreateRuleGroupViewModel.updateClockInFrom(time: TimeSpan) = setFirstBreakStart(time)
fun CreateRuleGroupViewModel.clearClockInFrom() = resetFirstBreak()
fun CreateRuleGroupViewModel.updateClockOutBy(time: TimeSpan) = setSecondBreakStart(time)
fun CreateRuleGroupViewModel.clearClockOutBy() = resetSecondBreak()
fun CreateRuleGroupViewModel.updateTotalDailyLimit(time: TimeSpan) = setBreakValue(time)
fun CreateRuleGroupViewModel.clearTotalDailyLimit() = clearNameError()
fun CreateRuleGroupViewModel.addFirstMealBreak() = requireFirstBreakAll()
fun CreateRuleGroupViewModel.addSecondMealBreak() = requireSecondBreakAll()
fun CreateRuleGroupViewModel.updateFirstBreakDuration(time: TimeSpan) = setFirstBreakDurationLimit(time)
fun CreateRuleGroupViewModel.clearFirstBreakDuration() = requireFirstBreakDuration()
fun CreateRuleGroupViewModel.updateFirstBreakMinimumWorkTime(time: TimeSpan) = setFirstBreakMinimum(time)
fun CreateRuleGroupViewModel.clearFirstBreakMinimumWorkTime() = requireFirstBreakMinimum()
fun CreateRuleGroupViewModel.updateSecondBreakDuration(time: TimeSpan) = setSecondBreakDuration(time)
fun CreateRuleGroupViewModel.clearSecondBreakDuration() = requireSecondBreakDuration()
fun CreateRuleGroupViewModel.updateSecondBreakMinimumWorkTime(time: TimeSpan) = setSecondBreakMinimumWorkTime(time)
fun CreateRuleGroupViewModel.clearSecondBreakMinimumWorkTime() = requireSecondBreakMinimum()
fun CreateRuleGroupViewModel.updateMealBreakReminderEnabled(isOn: Boolean) = setFirstBreakPaid(isOn)
fun CreateRuleGroupViewModel.updateRestBreakReminderEnabled(isOn: Boolean) = setSecondBreakPaid(isOn)
fun CreateRuleGroupViewModel.saveRuleGroup() = save()
fun CreateRuleGroupViewModel.modifyEmployees() = openEmployeePicker()

/** The submit row's label and action under the names the form gives them. */
fun SubmitButtonItemModel.setText(textRes: Int): SubmitButtonItemModel = setLabelId(textRes)
fun SubmitButtonItemModel.onClick(onClick: () -> Unit): SubmitButtonItemModel = setOnClickListener(onClick)

/** A minute of time, as the form's pickers count. */
fun Duration2.Companion.ofMinutes(minutes: Long): TimeSpan = fromMinutes(minutes)
