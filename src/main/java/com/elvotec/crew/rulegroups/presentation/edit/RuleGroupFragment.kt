package com.elvotec.crew.rulegroups.presentation.edit

import android.os.Bundle
import android.view.View
import app.cache2.Duration2
import app.common.clicks
import app.common.navigationClicks
import app.common.showTimePicker
import app.rulegroup.edit.RuleGroupEditViewModel
import app.rulegroup.edit.RuleGroupState
import app.rulegroup.models.RuleGroupValidationError
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import com.elvotec.crew.rulegroups.presentation.create.onClick
import com.elvotec.crew.rulegroups.presentation.create.setText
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
import rulefields.RuleGroupNameFieldModel
import rulefields.TimeFieldModel
import rulefields.TimeTrackingSwitchModel
import rules.BreakLimits
import signoffs.timeCardSignOffModels
import ui.AddButtonModel
import ui.SpaceModel
import ui.hasFormError
import ui.isFormValidationFailure
import ui.scrollToFirstError
import utils.toFormattedTime
import app.auth.model.SubmitButtonItemModel as SubmitButtonModel

/**
 * A time-clock rule group's screen (opened by RuleGroupScreen): its name, workers and option rows, built as
 * CreateRuleGroupFragment builds them from the same row classes, saved or deleted through [RuleGroupEditViewModel].
 */
class RuleGroupFragment : BaseFragment<CoreFragmentFormBinding>(CoreFragmentFormBinding::inflate) {

    private val viewModel: RuleGroupEditViewModel by fragmentViewModel()

    /** Set when Save is tapped, so only that submit's failed validation scrolls to the first error. */
    private var submitPending = false

    override fun invalidate() = withState(viewModel) { state ->
        if (state.isLocalRequestExecuting) showLoader() else hideLoader()
        binding.toolbar.title = state.ruleGroupName
        binding.contentListView.withModels { buildModels(this, state) }
    }

    private fun buildModels(epoxy: EpoxyController, state: RuleGroupState) {
        if (submitPending && isFormValidationFailure(state.updateRequest)) {
            scrollToFirstError(epoxy, binding.contentListView)
            submitPending = false
        }
        fun failed(error: RuleGroupValidationError) = hasFormError(state.updateRequest, error)
        fun header(key: String, title: Int, description: Int, info: Int) {
            epoxy.add(SpaceModel().apply { id("space$key") })
            epoxy.add(SectionHeaderModel().apply {
                id("header$key")
                setTitle(getString(title))
                setDescription(getString(description))
                onViewAllClick { showInfoSheet(requireActivity(), getString(info)) }
            })
        }
        // A time of day, or with [duration] an amount of time; a zero break value reads as unset.
        fun timeField(key: String, title: Int, hint: Int, value: Duration2?, duration: Boolean, error: Boolean, feature: FeatureAccessFeature,
                      pick: () -> Unit, clear: () -> Unit, errorText: Int? = null) = epoxy.add(TimeFieldModel().apply {
            id(key)
            setTitle(title)
            setHint(hint)
            error(error)
            errorMessageText(errorText)
            setModelDraft(value?.takeUnless { duration && it.isEmpty() }?.let { Date().startOfDay().plusTime(it).toFormattedTime(durationStyle = duration) })
            onClick { _, _ -> onFeatureClick(feature, pick) }
            onClear { _, _ -> onFeatureClick(feature, clear) }
        })

        epoxy.add(RuleGroupNameFieldModel().apply {
            id("ruleGroupName")
            name(state.ruleGroupName)
            error(failed(RuleGroupValidationError.NameRequired))
            onNameUpdated(viewModel::setRuleGroupName)
        })
        header("Workers", R.string.rule_group_create_workers_title, R.string.rule_group_create_workers_description, R.string.rule_group_workers_help_url)
        epoxy.add(EmployeeLabelsModel().apply {
            id("labelsEmployee")
            setModelDraft(state.selectedEmployeeNames)
            error(failed(RuleGroupValidationError.EmployeeRequired))
            onClick { _, _ -> viewModel.syncWorkers() }
        })
        header("ClockPermissions", R.string.rule_group_create_clock_permissions_title, R.string.rule_group_create_clock_permissions_description,
            R.string.rule_group_clock_permissions_help_url)
        epoxy.add(TimeTrackingSwitchModel().apply {
            id("timeTrackingSwitch")
            enabled(state.isFlagKCheckPassed)
            onTimeTrackingChangeListener(viewModel::setBreakTrackingFlag)
        })
        epoxy.add(AllowEditClockSwitchModel().apply {
            id("allowEditClockSwitch")
            enabled(state.isFlagHCheckPassed)
            onAllowEditClockChangeListener(viewModel::setAllowEditFlag)
        })
        epoxy.add(RequireGpsTrackingSwitchModel().apply {
            id("requireGpsTrackingSwitch")
            enabled(state.isFlagFCheckPassed)
            onRequireGpsTrackingChangeListener(viewModel::setPaidBreakFlag)
        })
        epoxy.add(ClockInPhotoSwitchModel().apply {
            id("ruleGroupClockInPhotoSwitch")
            enabled(state.isFlagDCheckPassed)
            onClockInPhotoChangeListener { isOn -> onFeatureClick(FeatureAccessFeature.CLOCK_IN_PHOTO) { viewModel.setClockInPhotoFlag(isOn) } }
        })
        header("TimeLimits", R.string.rule_group_create_time_limits_title, R.string.rule_group_create_time_limits_description,
            R.string.rule_group_time_limits_help_url)
        timeField("timeLimitsClockInFromField", R.string.rule_group_create_clock_in_from_title, R.string.rule_group_create_clock_in_from_hint,
            state.selectedStartDate, false, false, FeatureAccessFeature.TIME_LIMITS,
            { pickTime(state.selectedStartDate ?: Duration2.ofHours(8), false, viewModel::setWeeklyOvertimeThreshold) }, viewModel::clearWeeklyOvertimeThreshold)
        timeField("timeLimitsClockOutByField", R.string.rule_group_create_clock_out_by_title, R.string.rule_group_create_clock_out_by_hint,
            state.selectedStopDate, false, false, FeatureAccessFeature.TIME_LIMITS,
            { pickTime(state.selectedStopDate ?: Duration2.ofHours(17), false, viewModel::setDoubleTimeThreshold) }, viewModel::clearDoubleTimeThreshold)
        timeField("timeLimitsTotalDailyLimitsField", R.string.rule_group_create_daily_limit_title, R.string.rule_group_create_daily_limit_hint,
            state.pendingEndDate, true, false, FeatureAccessFeature.TIME_LIMITS,
            { pickTime(state.pendingEndDate ?: Duration2.ofHours(8), true, viewModel::setDailyOvertimeThreshold) }, viewModel::clearDailyOvertimeThreshold)
        // The meal-break section shows where the organization has rule group breaks, as on the create form.
        if (state.currentEmployee?.organization?.featureFlags?.ruleGroupsBreaksDisabled == false) {
            header("MealBreaks", R.string.rule_group_create_meal_breaks_title, R.string.rule_group_create_meal_breaks_description,
                R.string.rule_group_meal_breaks_help_url)
            val breaks = FeatureAccessFeature.AUTOMATED_MEAL_BREAKS
            if (state.hasDateOverride) {
                timeField("firstBreakDurationField",
                    if (state.hasDateLimit) R.string.rule_group_create_first_break_duration_title else R.string.rule_group_create_meal_break_duration_title,
                    R.string.rule_group_create_first_break_duration_hint, state.selectedFirstBreakDuration, true,
                    failed(RuleGroupValidationError.FirstMealBreakDurationRequired), breaks,
                    { pickTime(state.selectedFirstBreakDuration.orMinutes(30), true, viewModel::validateFirstMealBreakDuration, BreakLimits.minimum()) },
                    viewModel::clearFirstMealBreakRequired)
                timeField("firstBreakMinimumField", R.string.rule_group_create_first_break_minimum_title, R.string.rule_group_create_first_break_minimum_hint,
                    state.selectedFirstBreakMinimumWorkTime, true, failed(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired), breaks,
                    { pickTime(state.selectedFirstBreakMinimumWorkTime.orMinimum(), true, viewModel::validateFirstMealBreakMinimumWorkTime, BreakLimits.minimum()) },
                    viewModel::clearFirstMealBreakMinimumRequired)
            }
            if (state.hasDateLimit) {
                timeField("secondBreakDurationField", R.string.rule_group_create_second_break_duration_title, R.string.rule_group_create_second_break_duration_hint,
                    state.selectedSecondBreakDuration, true, failed(RuleGroupValidationError.SecondMealBreakDurationRequired), breaks,
                    { pickTime(state.selectedSecondBreakDuration.orMinutes(30), true, viewModel::validateSecondMealBreakDuration, BreakLimits.minimum()) },
                    viewModel::clearSecondMealBreakDurationRequired)
                val outOfOrder = failed(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired)
                timeField("secondBreakMinimumField", R.string.rule_group_create_second_break_minimum_title, R.string.rule_group_create_second_break_minimum_hint,
                    state.selectedEndDate, true, outOfOrder || failed(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired), breaks,
                    { pickTime(state.selectedEndDate ?: state.selectedFirstBreakMinimumWorkTime.orMinimum(), true,
                        viewModel::validateSecondMealBreakMinimumWorkTime, BreakLimits.minimum()) },
                    viewModel::clearSecondMealBreakMinimumWorkTimeRequired, R.string.rule_group_create_second_break_minimum_order_error.takeIf { outOfOrder })
            }
            if (!state.hasDateLimit) epoxy.add(AddButtonModel().apply {
                id(if (state.hasDateOverride) "addSecondMealBreaks" else "addFirstMealBreaks")
                setText(if (state.hasDateOverride) R.string.rule_group_create_add_second_meal_break else R.string.rule_group_create_add_meal_break)
                onClick { onFeatureClick(breaks) { if (state.hasDateOverride) viewModel.validateSecondMealBreakPair() else viewModel.validateFirstMealBreakPair() } }
            })
            epoxy.add(BreakReminderModel().apply {
                id("mealBreaksReminder")
                setTitle(R.string.rule_group_create_meal_break_reminder)
                isSwitchOn(state.isFlagCCheckPassed)
                enabled(state.hasDateOverride)
                onCheckedChange { _, _, isOn -> onFeatureClick(breaks) { viewModel.setFirstMealBreakFlag(isOn) } }
            })
            epoxy.add(BreakReminderModel().apply {
                id("restBreakReminder")
                setTitle(R.string.rule_group_create_rest_break_reminder)
                isSwitchOn(state.isFlagGCheckPassed)
                enabled(state.hasDateOverride)
                onCheckedChange { _, _, isOn -> onFeatureClick(breaks) { viewModel.setSecondMealBreakFlag(isOn) } }
            })
        }
        header("Geofence", R.string.rule_group_create_geofences_title, R.string.rule_group_create_geofences_description, R.string.rule_group_geofences_help_url)
        epoxy.add(RestrictClockInToGeofencesSwitchModel().apply {
            id("restrictClockInToGeofencesSwitch")
            isOn(state.isFlagECheckPassed)
            onRestrictClockInToGeofencesChangeListener { isOn ->
                onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_RESTRICTIONS) { viewModel.setOvertimeAllowedFlag(isOn) }
            }
        })
        epoxy.add(AutoClockInSwitchModel().apply {
            id("automaticallyClockInOnGeofenceEntry")
            isOn(state.isFlagACheckPassed)
            onAutoClockInChangeListener { isOn -> onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_AUTOMATIONS) { viewModel.setAutomatedClockInFlag(isOn) } }
        })
        epoxy.add(AutoTrimClockOutSwitchModel().apply {
            id("automaticallyTrimClockOutTimeToLastGeofenceExit")
            isOn(state.isFlagBCheckPassed)
            onAutoTrimChangeListener { isOn -> onFeatureClick(FeatureAccessFeature.GEOFENCE_CLOCK_IN_AUTOMATIONS) { viewModel.setSecondMealBreakAfterFirstFlag(isOn) } }
        })
        timeCardSignOffModels(
            epoxy,
            requireActivity(),
            state.isFlagICheckPassed,
            state.isFlagJCheckPassed,
            { showInfoSheet(requireActivity(), getString(R.string.rule_group_sign_offs_help_url)) },
            ::onTimeCardSignOffsChanged,
            { isOn -> onFeatureClick(FeatureAccessFeature.TIME_CARD_SIGNOFFS) { viewModel.setSecondMealBreakMinimumFlag(isOn) } },
            viewModel::loadSignOffRule,
        )
        epoxy.add(SubmitButtonModel().apply {
            id("ruleGroupSubmitButton")
            setText(R.string.save)
            onClick {
                submitPending = true
                viewModel.saveRuleGroup()
            }
        })
    }

    /** Turning sign-offs on offers the form's preview, as on the create form. */
    private fun onTimeCardSignOffsChanged(isEnabled: Boolean) = onFeatureClick(FeatureAccessFeature.TIME_CARD_SIGNOFFS) {
        viewModel.setTimeCardFlag(isEnabled)
        if (isEnabled) AlertDialogBuilder(requireActivity()).apply {
            title(R.string.rule_group_create_sign_off_preview_title)
            setMessage(R.string.rule_group_create_sign_off_preview_message)
            positiveButton(R.string.rule_group_create_sign_off_preview) { viewModel.loadSignOffRule() }
        }.create().show()
    }

    /** The picker over a day (a time of day, or with [duration] an amount of time), from [minimum] to 23:59. */
    private fun pickTime(selected: Duration2, duration: Boolean, onPicked: (Duration2) -> Unit, minimum: Duration2 = Duration2.zero()) =
        showTimePicker(minimum, END_OF_DAY, selected, onTimeSelectedListener = onPicked, isDuration = duration)

    private fun Duration2?.orMinutes(minutes: Long) = this?.takeUnless { it.isEmpty() } ?: Duration2.fromMinutes(minutes)

    private fun Duration2?.orMinimum() = this?.takeUnless { it.isEmpty() } ?: BreakLimits.minimum()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onAsync(RuleGroupState::fetchRequest, UniqueOnly("fetchError"), onFail = { handleError(it, viewModel::loadRuleGroup) })
        viewModel.onAsync(RuleGroupState::updateRequest, UniqueOnly("updateError"), onFail = {
            if (it !is FormValidationError) handleError(it, viewModel::saveRuleGroup) else if (!isHandledByForm(it)) showFormErrorAlert(this)
        })
        viewModel.onAsync(RuleGroupState::deleteRequest, UniqueOnly("deleteError"), onFail = { handleError(it) }, onSuccess = { viewModel.resetState() })
        viewModel.bindPendingActions()
        setBackPressHandler(viewModel::resetState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deleteButton.visibility = View.VISIBLE
        disposables += binding.toolbar.navigationClicks().subscribe { viewModel.resetState() }
        disposables += binding.deleteButton.clicks().subscribe { viewModel.requestDeleteRuleGroup() }
    }

    companion object {
        // 23:59
        private val END_OF_DAY = Duration2.fromMinutes(1439)
    }
}
