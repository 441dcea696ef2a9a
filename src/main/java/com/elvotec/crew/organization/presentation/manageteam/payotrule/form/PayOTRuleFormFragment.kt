/*
 * Renders an editable pay and overtime rule as an Epoxy list driven by PayOTRuleFormViewModel
 * state, and sends every user edit back to that view model. Each state change reaches invalidate,
 * which updates the toolbar title, the save button and the loader, then rebuilds every row.
 * Tapping a picker row goes through onPayOTRulesFieldClicked, which opens either a popup list or
 * the registered date picker, and the choice is passed to the matching view model updater. Save
 * results are watched from onCreate to show a toast or a retry error. Back navigation asks for
 * confirmation while there are pending changes.
 */
package com.elvotec.crew.organization.presentation.manageteam.payotrule.form

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showDialog
import app.common.showPopupList
import app.core.device.openUrlFromResource
import app.date.convertTimeZone
import app.date.endOfDay
import app.dialog2.ConfirmDialogBuilder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.InfoLabelItemModel
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.model.containsAnyError
import com.elvotec.core.presentation.model.containsError
import com.elvotec.core.presentation.model.sectionHeader
import com.elvotec.core.presentation.model.validationErrorsFor
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TeammembersFragmentPayAndOtFormBinding
import com.elvotec.crew.organization.domain.model.Contractor1099Type
import com.elvotec.crew.organization.domain.model.PayRateType
import app.model.Remuneration
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState.Mode
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState.Mode.RemunerationMode
import app.forms.ClearableLabelModel
import app.forms.ClearableValueModel
import app.forms.DateItem
import app.forms.EnumOptionModel
import app.forms.LabelledChoiceItem
import com.elvotec.crew.organization.presentation.model.MealBreakPolicyOption
import app.forms.OptionLabelItem
import com.elvotec.crew.organization.presentation.model.PayOTRulesFieldItemModel
import app.forms.PayRuleValidationError
import app.forms.TextOptionModel
import com.elvotec.crew.organization.presentation.model.payOTRulesAnnualSalaryField
import com.elvotec.crew.organization.presentation.model.payOTRulesAvgWorkWeekHoursField
import com.elvotec.crew.organization.presentation.model.payOTRulesContractorRateTypeField
import com.elvotec.crew.organization.presentation.model.payOTRulesMealBreakField
import com.elvotec.crew.organization.presentation.model.payOTRulesTypeField
import com.elvotec.crew.organization.presentation.model.payOTRulesWorkerCompCodeField
import com.elvotec.crew.organization.presentation.model.payOtRulesEffectiveDateField
import com.elvotec.crew.organization.presentation.model.payOtRulesExemptionStatusField
import com.elvotec.crew.organization.presentation.model.payRateField
import com.elvotec.crew.organization.presentation.model.payRulePolicyField
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

/**
 * Form to edit the details of a [Remuneration].
 */
class PayOTRuleFormFragment :
    BaseFragment<TeammembersFragmentPayAndOtFormBinding>(TeammembersFragmentPayAndOtFormBinding::inflate) {

    /**
     * Scoped to this fragment, so the form state lasts only as long as the fragment and its view
     * model.
     */
    private val viewModel: PayOTRuleFormViewModel by fragmentViewModel()

    /**
     * The save observer is registered here, before any view exists, so that it is tied to the
     * fragment's lifecycle rather than to one view instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed id delivers each save result once for that id, so the toast or
        // error does not show again for the same result when observation restarts.
        viewModel.onAsync(
            PayOTRuleFormState::saveSaasCompensationRequest,
            UniqueOnly("saasRequest"),
            onFail = {
                if (it !is FormValidationError) {
                    handleError(it) {
                        viewModel.savePayOTRule()
                    }
                }
            },
            onSuccess = {
                val message = when (stateOf(viewModel).mode) {
                    Mode.Unchanged -> getString(R.string.pay_ot_form_no_update_message)
                    is RemunerationMode -> getString(R.string.pay_ot_form_save_message)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            })

        // System back uses the same path as the toolbar arrow, so both ask for confirmation when
        // there are unsaved edits.
        setBackPressHandler {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller is registered in stateHolder, and the date row click looks it up by
        // class. The picked start is converted from the device zone to the state's zone, which
        // undoes the conversion applied to the preselected date. A null result or a null start is
        // ignored.
        stateHolder.addComponent(DateRangePickerController(this) {
            it?.start?.convertTimeZone(fromZone = TimeZone.getDefault(), toZone = stateOf(viewModel).timeZone)
                ?.let(viewModel::changeDate)
        })

        // Each click subscription is added to disposables so that it is released along with the
        // fragment's other subscriptions.
        disposables.add(
            binding.toolbar.navigationClicks().subscribe {
                onBackPressed()
            },
        )
        disposables.add(
            binding.infoButton.clicks().subscribe {
                showInfoMessage()
            },
        )
        disposables.add(
            binding.saveButton.clicks().subscribe {
                hideFragmentKeyboard()
                // Saving runs through the view model, and its result comes back through the
                // saveSaasCompensationRequest observer in onCreate.
                viewModel.savePayOTRule()
            },
        )
    }

    /**
     * Runs on every state change and re-applies the whole screen from a single state snapshot.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            updateTitle(state)
            updateSaveButtonText(state)
            when {
                // The loader shows only while a save is in flight, and any other request state
                // hides it.
                state.saveSaasCompensationRequest is LoadingState -> {
                    showLoader()
                    hideFragmentKeyboard()
                }

                else -> hideLoader()
            }
            // Saving is only enabled while there are pending changes.
            binding.saveButton.isEnabled = state.pendingChanges.hasChanges()

            // The model list is rebuilt from scratch on each invalidate, and Epoxy compares rows
            // by their ids.
            binding.recyclerView.withModels {
                buildModels(state, this)
            }
        }
    }

    /**
     * The order of the calls sets the order of the rows. The pay-rate rows appear only once a pay
     * rate type is chosen, and each builder then filters further by type. Salary shows annual
     * salary, average work week and worker comp code. Hourly shows pay rate and worker comp code.
     * Contractor shows contractor type and pay rate.
     */
    private fun buildModels(state: PayOTRuleFormState, models: EpoxyController) {
        models.addPayRatesHeader()
        models.addEffectiveDateField(state, ::onPayOTRulesFieldClicked)
        models.addPayRateType(state)
        state.payRateType?.let {
            models.addPayContractorType(state, ::onPayOTRulesFieldClicked)
            models.addPayAnnualSalary(state, viewModel::updateSalary)
            models.addPayAvgWorkWeek(state, viewModel::updateAveWorkWeek)
            models.addPayPayRate(state, viewModel::updatePayRate)
            models.addPayWorkerCompCode(state)
        }
        models.addOvertimeSettingsHeader()
        // The overtime section always shows exemption and meal break, while the policy row appears
        // only for NonExempt.
        models.addPayExemption(state, ::onPayOTRulesFieldClicked)
        models.addPayPolicy(state, ::onPayOTRulesFieldClicked)
        models.addPayMealBreak(state, ::onPayOTRulesFieldClicked)
    }

    private fun showInfoMessage() {
        openUrlFromResource(requireActivity(), R.string.url_manage_team_labour_law_settings)
    }

    /**
     * With unsaved changes, a confirmation dialog is shown instead of navigating straight back. If
     * there is no activity, no view, or the activity is finishing, an error is logged and nothing
     * happens, so the user stays on the form.
     */
    private fun onBackPressed() {
        if (stateOf(viewModel).pendingChanges.hasChanges()) {
            val activity = activity ?: run {
                logDialogError("Calling showAlert on fragment not attached to activity")
                return
            }
            // Reading viewLifecycleOwner throws when the fragment has no view, so runCatching
            // turns that case into null.
            val owner = runCatching { viewLifecycleOwner }.getOrNull() ?: run {
                logDialogError("Calling showAlert when fragment has no view")
                return
            }
            if (activity.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
                return
            }

            // OK discards the edits through navigateBack, and Cancel only closes the dialog. The
            // dialog is shown and also handed to showDialog along with the view lifecycle owner.
            ConfirmDialogBuilder(activity).let { builder ->
                builder.setDialogTitle(R.string.app_alert)
                builder.setMessage(R.string.pay_ot_cancel_update)
                builder.setNegativeAction(R.string.app_cancel)
                builder.setPositiveAction(R.string.app_ok) { viewModel.navigateBack() }
                val alert = builder.create()
                alert.show()
                activity.showDialog(owner, alert, null)
            }
        } else {
            viewModel.navigateBack()
        }
    }

    /**
     * Unchanged mode uses the create title, and any RemunerationMode uses the update title.
     */
    private fun updateTitle(state: PayOTRuleFormState) {
        when (state.mode) {
            Mode.Unchanged -> {
                binding.toolbar.title = getString(R.string.pay_ot_rule_create_title)
            }
            is RemunerationMode -> {
                binding.toolbar.title = getString(R.string.pay_ot_rule_update_title)
            }
        }
    }

    /**
     * The button text follows the same mode split as the title: Done for Unchanged and the update
     * text for RemunerationMode.
     */
    private fun updateSaveButtonText(state: PayOTRuleFormState) {
        when (state.mode) {
            Mode.Unchanged -> {
                binding.saveButton.setText(R.string.app_done)
            }
            is RemunerationMode -> {
                binding.saveButton.setText(R.string.pay_ot_rule_update_button_text)
            }
        }
    }

    /**
     * Chooses the action from the concrete row model type, and each type opens one picker. The
     * keyboard is hidden first so that it does not cover the popup.
     */
    private fun onPayOTRulesFieldClicked(field: PayOTRulesFieldItemModel, view: View) {
        withState(viewModel) { state ->
            hideFragmentKeyboard()
            when (field) {
                is DateItem -> {
                    // Do not select effective date on editing mode.
                    if (state.mode is RemunerationMode) return@withState
                    // Look up the registered date picker; a missing one only fails hard in debug.
                    val registry = stateHolder
                    val pickerClass = DateRangePickerController::class
                    // requireNotNull throws when no picker is registered. In debug this is
                    // rethrown, and otherwise it is logged and the click does nothing.
                    val picker = try {
                        requireNotNull(registry.components[pickerClass] as? DateRangePickerController) {
                            "A component of ${pickerClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isDebug) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    if (picker != null) {
                        // The stored date is shifted from the state's zone into the device zone
                        // because the picker works in device time.
                        val selectedDate = state.effectiveDate
                            .convertTimeZone(
                                fromZone = state.timeZone,
                                toZone = TimeZone.getDefault(),
                            )
                        // The range runs from the epoch to the end of maxEffectiveDate.
                        // maxSelectableDays of 1 and the same primary and secondary date make the
                        // range picker choose a single day.
                        picker.show(
                            DateRangeDialog.DateRangeConfig(
                                start = Date(0),
                                end = state.maxEffectiveDate.endOfDay(),
                                preSelectedDate = selectedDate,
                                preSelectedDateSecondary = selectedDate,
                                showAsPopup = true,
                                maxSelectableDays = 1,
                                noSelectionErrorMessage = R.string.pay_ot_date_selection,
                            ),
                        )
                    }
                }
                is ClearableLabelModel -> {
                    // Lists every PayRateType. Choosing one changes which pay-rate rows
                    // buildModels adds.
                    view.showPopupList(
                        items = PayRateType.values().toList(),
                        selectedItem = state.payRateType,
                        labelProvider = { payRateType, _, ctx -> ctx.getString(payRateType.labelId) },
                        closeListener = viewModel::updatePayRateType,
                    )
                }
                is OptionLabelItem -> {
                    // If the overtime rules have not loaded yet, this tap only starts loading them
                    // and shows no popup, so the user has to tap again once the load succeeds.
                    if (state.overTimeRulesRequest !is SuccessResult) {
                        viewModel.observeOvertimeRules()
                        return@withState
                    }
                    view.showPopupList(
                        items = Remuneration.ExemptionStatus.values().toList(),
                        selectedItem = state.exemptionStatus,
                        labelProvider = { exemptionStatus, _, ctx -> ctx.getString(exemptionStatus.labelId) },
                        closeListener = viewModel::updateExemptionStatus,
                    )
                }
                is TextOptionModel -> {
                    // Uses the same load guard as the exemption row, and the loaded value is then
                    // cast to a list of overtime rules for the choices.
                    if (state.overTimeRulesRequest !is SuccessResult) {
                        viewModel.observeOvertimeRules()
                        return@withState
                    }
                    view.showPopupList(
                        items = state.overTimeRulesRequest.value as List<app.model.OvertimeRule>,
                        selectedItem = state.overtimeRule,
                        labelProvider = { overTimeRule, _, _ -> overTimeRule.name },
                        closeListener = viewModel::updateOvertimeRule,
                    )
                }
                is EnumOptionModel -> {
                    // Always available, with no loading step, and labelled from each option's
                    // string resource.
                    view.showPopupList(
                        items = MealBreakPolicyOption.values().toList(),
                        selectedItem = state.paidStatus,
                        labelProvider = { mealBreakPolicyOption, _, ctx ->
                            ctx.getString(mealBreakPolicyOption.nameResId)
                        },
                        closeListener = viewModel::updateMealBreakPolicy,
                    )
                }
                is LabelledChoiceItem -> {
                    view.showPopupList(
                        items = Contractor1099Type.values().toList(),
                        selectedItem = state.contractor1099Type,
                        labelProvider = { contractor1099Type, _, ctx -> ctx.getString(contractor1099Type.labelId) },
                        closeListener = viewModel::updateContractorType,
                    )
                }
                is ClearableValueModel -> {
                    // Worker comp codes are loaded on demand in the same way, so the first tap
                    // before a successful load only starts the request.
                    if (state.workerCompCodesRequest !is SuccessResult) {
                        viewModel.observeWorkerCompCodes()
                        return@withState
                    }
                    view.showPopupList(
                        items = state.workerCompCodesRequest.value as List<app.model.LabeledCode>,
                        selectedItem = state.workerCompCode,
                        labelProvider = { workersCompCode, _, _ -> workersCompCode.label },
                        closeListener = viewModel::updateWorkerCompCode,
                    )
                }
            }
        }
    }

    private fun EpoxyController.addPayRatesHeader() {
        sectionHeader {
            id("payRates")
            infoRes(R.string.pay_ot_rates_header)
        }
    }

    private fun EpoxyController.addEffectiveDateField(
        state: PayOTRuleFormState,
        onFieldClick: (PayOTRulesFieldItemModel, View) -> Unit,
    ) {
        // Tapping this row in edit mode does nothing, because onPayOTRulesFieldClicked returns
        // early for RemunerationMode.
        payOtRulesEffectiveDateField {
            id("effectiveDate")
            date(state.effectiveDate)
            timeZone(state.timeZone)
            onClicked(onFieldClick)
        }
        // The extra info row appears only when editing an existing rule.
        if (state.mode is RemunerationMode) {
            add(
                InfoLabelItemModel(R.string.pay_ot_effective_change_update).apply {
                    id("effectiveDateInfo")
                }
            )
        }
    }

    private fun EpoxyController.addPayRateType(
        state: PayOTRuleFormState,
    ) {
        payOTRulesTypeField {
            id("payType")
            payType(state.payRateType)
            // Clearing sets the pay rate type to null, which removes every type-specific row on
            // the next rebuild.
            onClicked(::onPayOTRulesFieldClicked)
            clearAction { viewModel.updatePayRateType(null) }
        }
    }

    private fun EpoxyController.addPayContractorType(
        state: PayOTRuleFormState,
        onFieldClick: (PayOTRulesFieldItemModel, View) -> Unit,
    ) {
        // Shown only for Contractor, and it is flagged when the save reported a missing contractor
        // type.
        if (state.payRateType != PayRateType.Contractor) return
        payOTRulesContractorRateTypeField {
            id("payContractorType")
            contractorRateType(state.contractor1099Type)
            onSelected(onFieldClick)
            required(
                state.saveSaasCompensationRequest.containsError(PayRuleValidationError.ContractorTypeRequired)
            )
        }
    }

    private fun EpoxyController.addPayAnnualSalary(
        state: PayOTRuleFormState,
        onValueChanged: (String) -> Unit,
    ) {
        if (state.payRateType != PayRateType.Salary) return
        payOTRulesAnnualSalaryField {
            id("payAnnualSalary")
            text(state.salary.orEmpty())
            // The row is flagged for either the required error or the range error, and the message
            // is set only when validationErrorsFor returns one.
            required(
                state.saveSaasCompensationRequest.containsAnyError(
                    PayRuleValidationError.AnnualSalaryRequired,
                    PayRuleValidationError.AnnualSalaryRange,
                )
            )
            state.saveSaasCompensationRequest.validationErrorsFor(
                PayRuleValidationError.AnnualSalaryRequired,
                PayRuleValidationError.AnnualSalaryRange,
            )?.let { validationError(it) }
            // Every text change is passed straight to the view model, so the field is not buffered
            // locally.
            onValueChanged { onValueChanged(it) }
        }
    }

    private fun EpoxyController.addPayAvgWorkWeek(
        state: PayOTRuleFormState,
        onValueChanged: (String) -> Unit,
    ) {
        if (state.payRateType != PayRateType.Salary) return
        payOTRulesAvgWorkWeekHoursField {
            id("payAvgWorkWeek")
            // A null value shows as empty text, with the same required and range error handling as
            // the annual salary row.
            text(state.aveWorkWeekInHour.orEmpty())
            required(
                state.saveSaasCompensationRequest.containsAnyError(
                    PayRuleValidationError.AverageWorkWeekHoursRequired,
                    PayRuleValidationError.AverageWorkWeekHoursRange,
                )
            )
            state.saveSaasCompensationRequest.validationErrorsFor(
                PayRuleValidationError.AverageWorkWeekHoursRequired,
                PayRuleValidationError.AverageWorkWeekHoursRange,
            )?.let { validationError(it) }
            onValueChanged { onValueChanged(it) }
        }
    }

    private fun EpoxyController.addPayPayRate(
        state: PayOTRuleFormState,
        onValidated: (String) -> Unit,
    ) {
        // Shown only for Hourly and Contractor.
        if (state.payRateType != PayRateType.Hourly && state.payRateType != PayRateType.Contractor) return
        payRateField {
            id("payPayRate")
            text(state.payRate.orEmpty())
            setInvalidValue(
                state.saveSaasCompensationRequest.containsAnyError(
                    PayRuleValidationError.PayRateRequired,
                    PayRuleValidationError.PayRateRange,
                )
            )
            state.saveSaasCompensationRequest.validationErrorsFor(
                PayRuleValidationError.PayRateRequired,
                PayRuleValidationError.PayRateRange,
            )?.let { validationError(it) }
            // The value is forwarded through the field's validated callback rather than on every
            // keystroke.
            setOnValidated { onValidated(it) }
        }
    }

    private fun EpoxyController.addPayWorkerCompCode(
        state: PayOTRuleFormState,
    ) {
        // Shown only for Salary and Hourly, and clearing sets the code to null.
        if (state.payRateType != PayRateType.Salary && state.payRateType != PayRateType.Hourly) return
        payOTRulesWorkerCompCodeField {
            id("payWorkerCompCode")
            workerCompCode(state.workerCompCode)
            onClicked(::onPayOTRulesFieldClicked)
            clearAction { viewModel.updateWorkerCompCode(null) }
        }
    }

    private fun EpoxyController.addOvertimeSettingsHeader() {
        sectionHeader {
            id("overtimeSettings")
            infoRes(R.string.pay_ot_overtime_header)
        }
    }

    private fun EpoxyController.addPayExemption(
        state: PayOTRuleFormState,
        onFieldClick: (PayOTRulesFieldItemModel, View) -> Unit,
    ) {
        // Always shown, and it is flagged when the save reported a missing exemption status.
        payOtRulesExemptionStatusField {
            id("payExemption")
            exemptionStatus(state.exemptionStatus)
            onClicked(onFieldClick)
            required(
                state.saveSaasCompensationRequest.containsError(PayRuleValidationError.ExemptionRequired)
            )
        }
    }

    private fun EpoxyController.addPayPolicy(
        state: PayOTRuleFormState,
        onFieldClick: (PayOTRulesFieldItemModel, View) -> Unit,
    ) {
        // Shown only for NonExempt, because exempt statuses have no overtime rule row.
        if (state.exemptionStatus != Remuneration.ExemptionStatus.NonExempt) return
        payRulePolicyField {
            id("payPolicy")
            setOvertimeRule(state.overtimeRule)
            setOnChange(onFieldClick)
            setInvalidValue(
                state.saveSaasCompensationRequest.containsError(PayRuleValidationError.OvertimeRuleRequired)
            )
        }
    }

    private fun EpoxyController.addPayMealBreak(
        state: PayOTRuleFormState,
        onFieldClick: (PayOTRulesFieldItemModel, View) -> Unit,
    ) {
        // Always shown, and it is flagged when the save reported missing meal break settings.
        payOTRulesMealBreakField {
            id("payMealBreak")
            setMealBreakPolicy(state.paidStatus)
            onClicked(onFieldClick)
            required(
                state.saveSaasCompensationRequest.containsError(PayRuleValidationError.MealBreaksRequired)
            )
        }
    }
}
