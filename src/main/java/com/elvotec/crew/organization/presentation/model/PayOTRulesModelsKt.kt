package com.elvotec.crew.organization.presentation.model

import android.view.View
import app.auth.model.Marker
import app.auth.model.TextInputFieldModel
import app.common.updateError
import app.forms.ClearableLabelModel
import app.forms.ClearableValueModel
import app.forms.DateItem
import app.forms.EnumOptionModel
import app.forms.LabelledChoiceItem
import app.forms.OptionLabelItem
import app.forms.OptionalValueModel
import app.forms.PayRuleValidationError
import app.forms.PayType
import app.forms.TextOptionModel
import app.model.EmploymentType
import app.model.LabeledCode
import app.model.OvertimeRule
import app.model.PayBasis
import app.model.Remuneration
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreItemTextInputFieldBinding
import viewbinding.BindingHolder
import java.util.Date
import java.util.TimeZone

/** A row of the pay and overtime rule form that opens a choice when tapped. */
typealias PayOTRulesFieldItemModel = OptionalValueModel

/** Whether a member's meal breaks are paid. */
typealias MealBreakPolicyOption = PayType

/** The pay and overtime rule form's rows, each with the setters the form calls; equal while they show the same. */
class PayOtRulesEffectiveDateRow : DateItem() {
    fun date(date: Date) { this.date = date }
    fun timeZone(zone: TimeZone) { timeZone = zone }
    fun onClicked(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    override fun equals(other: Any?) = other is PayOtRulesEffectiveDateRow && super.equals(other) && date == other.date && timeZone == other.timeZone
    override fun hashCode() = 31 * super.hashCode() + date.hashCode()
}

class PayOTRulesTypeRow : ClearableLabelModel() {
    fun payType(type: EmploymentType?) { label = type }
    fun onClicked(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun clearAction(action: () -> Unit) { onClear = action }
    override fun equals(other: Any?) = other is PayOTRulesTypeRow && super.equals(other) && label == other.label
    override fun hashCode() = 31 * super.hashCode() + label.hashCode()
}

class PayOTRulesContractorRateTypeRow : LabelledChoiceItem() {
    fun contractorRateType(type: PayBasis?) { label = type }
    fun onSelected(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun required(required: Boolean) { enabled = required }
    override fun equals(other: Any?) = other is PayOTRulesContractorRateTypeRow && super.equals(other) && label == other.label && enabled == other.enabled
    override fun hashCode() = 31 * super.hashCode() + label.hashCode()
}

class PayOTRulesWorkerCompCodeRow : ClearableValueModel() {
    fun workerCompCode(code: LabeledCode?) { value = code }
    fun onClicked(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun clearAction(action: () -> Unit) { onClear = action }
    override fun equals(other: Any?) = other is PayOTRulesWorkerCompCodeRow && super.equals(other) && value?.id == other.value?.id
    override fun hashCode() = 31 * super.hashCode() + (value?.id ?: 0)
}

internal class PayOtRulesExemptionStatusRow : OptionLabelItem() {
    fun exemptionStatus(status: Remuneration.ExemptionStatus?) { option = status }
    fun onClicked(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun required(required: Boolean) { enabled = required }
    override fun equals(other: Any?) = other is PayOtRulesExemptionStatusRow && super.equals(other) && option == other.option && enabled == other.enabled
    override fun hashCode() = 31 * super.hashCode() + option.hashCode()
}

class PayRulePolicyRow : TextOptionModel() {
    fun setOvertimeRule(rule: OvertimeRule?) { option = rule }
    fun setOnChange(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun setInvalidValue(invalid: Boolean) { enabled = invalid }
    override fun equals(other: Any?) = other is PayRulePolicyRow && super.equals(other) && option?.ruleId == other.option?.ruleId && enabled == other.enabled
    override fun hashCode() = 31 * super.hashCode() + (option?.ruleId ?: 0)
}

class PayOTRulesMealBreakRow : EnumOptionModel() {
    fun setMealBreakPolicy(policy: PayType?) { option = policy }
    fun onClicked(listener: (PayOTRulesFieldItemModel, View) -> Unit) { onClicked = listener }
    fun required(required: Boolean) { enabled = required }
    override fun equals(other: Any?) = other is PayOTRulesMealBreakRow && super.equals(other) && option == other.option && enabled == other.enabled
    override fun hashCode() = 31 * super.hashCode() + option.hashCode()
}

/**
 * A number typed into the form: its hint, and while it is marked invalid the message of its
 * validation error (required, or out of range).
 */
class PayOTRulesNumberRow(hintResId: Int, private val rangeResId: Int) : TextInputFieldModel(hintResId, R.string.pay_ot_field_required, false) {
    private var error: Marker? = null
    fun text(value: String) { text = value }
    fun required(invalid: Boolean) { readOnly = invalid }
    fun setInvalidValue(invalid: Boolean) { readOnly = invalid }
    fun validationError(error: Marker) { this.error = error }
    fun onValueChanged(listener: (String) -> Unit) { onChanged = listener }
    fun setOnValidated(listener: (String) -> Unit) { onChanged = listener }

    override fun bind(holder: BindingHolder) {
        super.bind(holder)
        showRange(holder)
    }

    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        showRange(holder)
    }

    private fun showRange(holder: BindingHolder) {
        val range = error in listOf(PayRuleValidationError.AnnualSalaryRange, PayRuleValidationError.AverageWorkWeekHoursRange, PayRuleValidationError.PayRateRange)
        if (readOnly && range) (holder.binding as CoreItemTextInputFieldBinding).valueContainer.updateError(rangeResId, false)
    }

    override fun equals(other: Any?) = other is PayOTRulesNumberRow && super.equals(other) && text == other.text && readOnly == other.readOnly && error == other.error
    override fun hashCode() = 31 * super.hashCode() + text.hashCode()
}

inline fun ModelCollector.payOtRulesEffectiveDateField(init: PayOtRulesEffectiveDateRow.() -> Unit) = add(PayOtRulesEffectiveDateRow().apply(init))

inline fun ModelCollector.payOTRulesTypeField(init: PayOTRulesTypeRow.() -> Unit) = add(PayOTRulesTypeRow().apply(init))

inline fun ModelCollector.payOTRulesContractorRateTypeField(init: PayOTRulesContractorRateTypeRow.() -> Unit) = add(PayOTRulesContractorRateTypeRow().apply(init))

inline fun ModelCollector.payOTRulesAnnualSalaryField(init: PayOTRulesNumberRow.() -> Unit) =
    add(PayOTRulesNumberRow(R.string.pay_ot_annual_salary_hint, R.string.pay_ot_annual_salary_range).apply(init))

inline fun ModelCollector.payOTRulesAvgWorkWeekHoursField(init: PayOTRulesNumberRow.() -> Unit) =
    add(PayOTRulesNumberRow(R.string.pay_ot_weekly_hours_hint, R.string.pay_ot_weekly_hours_range).apply(init))

inline fun ModelCollector.payRateField(init: PayOTRulesNumberRow.() -> Unit) =
    add(PayOTRulesNumberRow(R.string.pay_ot_pay_rate_hint, R.string.pay_ot_pay_rate_range).apply(init))

inline fun ModelCollector.payOTRulesWorkerCompCodeField(init: PayOTRulesWorkerCompCodeRow.() -> Unit) = add(PayOTRulesWorkerCompCodeRow().apply(init))

internal inline fun ModelCollector.payOtRulesExemptionStatusField(init: PayOtRulesExemptionStatusRow.() -> Unit) = add(PayOtRulesExemptionStatusRow().apply(init))

inline fun ModelCollector.payRulePolicyField(init: PayRulePolicyRow.() -> Unit) = add(PayRulePolicyRow().apply(init))

inline fun ModelCollector.payOTRulesMealBreakField(init: PayOTRulesMealBreakRow.() -> Unit) = add(PayOTRulesMealBreakRow().apply(init))
