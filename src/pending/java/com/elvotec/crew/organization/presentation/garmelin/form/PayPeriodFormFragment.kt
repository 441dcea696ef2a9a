package com.elvotec.crew.organization.presentation.garmelin.form

import android.content.Context
import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import async.containsError
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgFragmentGarmeLinFormBinding
import app.model.DateOptions
import com.elvotec.crew.organization.domain.model.FirstMonth
import com.elvotec.crew.organization.domain.model.PayPeriodType
import com.elvotec.crew.organization.domain.model.StartDay
import com.elvotec.crew.organization.presentation.model.PayPeriodFieldItemModel
import common.bindDialogToLifecycle
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showPopupList
import device.openUrlFromResource
import dl.a_2
import formatting.displayId
import app.forms.AmountModel
import app.forms.DateValueModel2
import app.forms.NumberOptionModel
import app.forms.OptionSettingModel
import app.forms.PayPeriodFirstDayFieldModel
import app.forms.PayPeriodFirstMonthFieldModel
import app.forms.PayPeriodFirstYearFieldModel
import app.forms.PayPeriodFrequencyFieldModel
import app.forms.PayPeriodStartDayFieldModel
import app.forms.PayPeriodTimezoneFieldModel
import app.forms.PayPeriodValidationError
import app.forms.TimeZoneItemModel
import app.forms.TitledSelectionItemModel
import time.convertTimeZone
import time.endOfDay
import app.dialog2.ConfirmDialogBuilder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PayPeriodFormFragment : BaseFragment<OrgFragmentGarmeLinFormBinding>(OrgFragmentGarmeLinFormBinding::inflate) {
    private val viewModel: PayPeriodFormViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly("saveError") keeps a save error from being delivered again when the
        // subscription restarts. Validation errors are skipped here because invalidate() shows
        // them on the fields, so only other failures get the retry handler.
        viewModel.subscribeAsync(PayPeriodFormState::saveRequest, UniqueOnly("saveError"), { error ->
            if (error !is FormValidationError) {
                handleError(error) { viewModel.savePayPeriod() }
            }
        })
        backPressHandler { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be registered before any date click, because showDateRangeDialog looks the
        // controller up by its class and shows nothing if it is absent.
        stateHolder.addComponent(DateRangePickerController(this) { onDateRangeSelected(it) })

        disposables += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
        disposables += binding.infoButton.clicks().subscribe {
            requireContext().openUrlFromResource(R.string.pay_periods_info_url)
        }
        disposables += binding.saveButton.clicks().subscribe { viewModel.savePayPeriod() }
    }

    private fun onBackPressed() {
        // A non-null period counts as unsaved input, so leaving asks for confirmation first.
        // Without one, back navigates at once.
        if (viewModel.state.period != null) {
            val ctx = activity ?: run {
                logDialogError("Calling showAlert on fragment not attached to activity")
                return
            }

            // viewLifecycleOwner throws when the fragment has no view, and runCatching turns that
            // into null.
            val owner = runCatching { viewLifecycleOwner }.getOrNull()
            if (owner == null) {
                logDialogError("Calling showAlert when fragment has no view")
                return
            }
            // Each of these guards logs and returns without navigating, so a back press in these
            // states does nothing.
            if (ctx.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
                return
            }

            val dialog = ConfirmDialogBuilder(ctx).apply {
                setTitle(R.string.leaving_confirmation_title)
                setMessage(R.string.leaving_confirmation_message)
                setNegativeActionWithDefault(R.string.cancel)
                setPositiveAction(R.string.leave, viewModel::navigateBack)
            }.create()
            dialog.show()
            // Binding to the view lifecycle dismisses the dialog along with the view, so it cannot
            // outlive the fragment.
            bindDialogToLifecycle(ctx, owner, dialog, null)
        } else {
            viewModel.navigateBack()
        }
    }

    private fun onPayPeriodItemClicked(source: PayPeriodFieldItemModel, view: View) {
        val state = viewModel.state
        hideFragmentKeyboard()
        when (source) {
            is OptionSettingModel -> {
                view.showPopupList(
                    PayPeriodType.values().toList(),
                    state.periodType,
                    ::getPeriodTypeName,
                    selection = viewModel::updatePeriodType
                )
            }

            is DateValueModel2 -> {
                withState(viewModel) {
                    showDateRangeDialog(state)
                }
            }

            is AmountModel -> {
                withState(viewModel) { showFirstMonthPicker(view, state) }
            }

            is NumberOptionModel -> {
                view.showPopupList(
                    DateOptions.yearOptions,
                    state.firstYear,
                    { value, _, _ -> value.toString() },
                    selection = viewModel::updateFirstYear
                )
            }

            is TitledSelectionItemModel -> {
                view.showPopupList(
                    StartDay.values().toList(),
                    state.startDay,
                    { value, _, ctx -> ctx.getString(value.nameResId) },
                    selection = viewModel::updateStartDay
                )
            }

            is TimeZoneItemModel -> {
                withState(viewModel) { showTimeZonePicker(state, view) }
            }
        }
    }

    private fun getFirstMonthLabel(firstMonthValue: FirstMonth, index: Int, context: Context): String =
        firstMonthValue.toString()

    /**
     * The option list depends on the period type: Monthly offers DateOptions.months and every
     * other type offers DateOptions.halfHourSlots.
     */
    private fun showFirstMonthPicker(view: View, state: PayPeriodFormState) = view.showPopupList(
        if (state.periodType == PayPeriodType.Monthly)
            DateOptions.months
        else DateOptions.halfHourSlots,
        state.firstMonth,
        ::getFirstMonthLabel,
        selection = viewModel::updateFirstMonth
    )

    private fun getPeriodTypeName(periodType: PayPeriodType, index: Int, ctx: Context): String {
        return ctx.getString(periodType.nameResId)
    }

    private fun getTimeZoneLabel(tz: TimeZone, position: Int, ctx: Context): String {
        return tz.displayId
    }

    /**
     * This only starts observing the calculations. The popup opens at once with whatever time
     * zones the current state already holds.
     */
    private fun showTimeZonePicker(state: PayPeriodFormState, view: View) {
        if (state.calculations !is SuccessResult) {
            viewModel.observeCalculations()
        }
        return view.showPopupList(
            state.timeZones,
            state.timeZone,
            ::getTimeZoneLabel,
            selection = viewModel::updateTimeZone
        )
    }

    private fun showDateRangeDialog(state: PayPeriodFormState) {
        // Missing components only throw when the registry is strict; otherwise the error is logged
        val registry = stateHolder
        val componentClass = DateRangePickerController::class
        val controller = try {
            registry.components[componentClass] as? DateRangePickerController
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            if (registry.throwOnMissing) {
                throw e
            }
            a_2.a.u("ComponentRegistry").d(e)
            null
        } ?: return

        // State dates are held in the pay period's zone, but the picker works in the device zone,
        // so every date is converted on the way in. onDateRangeSelected converts back.
        controller.show(
            DateRangeDialog.DateRangeConfig(
                minDate = Date(0),
                maxDate = state.maxDate.convertTimeZone(state.timeZone, TimeZone.getDefault()),
                startDate = state.startDate?.convertTimeZone(state.timeZone, TimeZone.getDefault()),
                endDate = state.startDate?.convertTimeZone(state.timeZone, TimeZone.getDefault())
                    ?.endOfDay(),
                scrollToDate = Calendar.getInstance().time.convertTimeZone(
                    state.timeZone,
                    TimeZone.getDefault()
                ),
                requireSelection = true,
                selectionLimit = 1
            )
        )
    }

    private fun onDateRangeSelected(range: ClosedRange<Date>?) {
        // Only the range end is used. With a one-day limit, it falls on the same day as the start.
        range?.endInclusive?.let {
            viewModel.setStartDate(it.convertTimeZone(TimeZone.getDefault(), viewModel.state.timeZone))
        }
    }


    override fun invalidate() = withState(viewModel) { state ->
        if (state.saveRequest is LoadingState) {
            showLoader()
        } else {
            hideLoader()
        }
        // Save stays disabled until a period exists in state.
        binding.saveButton.isEnabled = state.period != null

        updateToolbarTitle(state)

        // Rows are rebuilt on every state change. The fixed ids let the list match rows between
        // builds, so they must stay unique.
        binding.list.withModels {
            val frequencyModel = PayPeriodFrequencyFieldModel().also {
                it.id("frequencyField")
                it.setPayPeriodFrequency(state.periodType)
                // The field is flagged only when the last save request failed with this specific
                // validation error.
                it.setHasInvalidValue(state.saveRequest.containsError(PayPeriodValidationError.PeriodRequired))

                it.setOnPayPeriodFrequencyChanged(::onPayPeriodItemClicked)
            }
            add(frequencyModel)

            val periodType = state.periodType
            // With no type chosen yet, only the frequency and time zone rows are shown.
            if (periodType != null) {
                // Types that need a start date show a single date field. All other types show
                // month, year and start-day fields instead.
                when (periodType.isStartDateRequired()) {
                    true -> {
                        val startDateModel = PayPeriodFirstDayFieldModel().also {
                            it.id("startDate")
                            it.setStartDate(state.startDate)
                            it.setTimeZone(state.timeZone)
                            it.setHasInvalidValue(state.saveRequest.containsError(PayPeriodValidationError.StartDateRequired))

                            it.setOnDateChanged(::onPayPeriodItemClicked)
                        }

                        add(startDateModel)
                    }

                    false -> {
                        val monthModel = PayPeriodFirstMonthFieldModel().also {
                            it.id("firstMonth")
                            it.firstMonth(state.firstMonth)
                            it.hasInvalidValue(state.saveRequest.containsError(PayPeriodValidationError.FirstMonthRequired))

                            it.onChange(::onPayPeriodItemClicked)
                        }

                        add(monthModel)

                        val yearModel = PayPeriodFirstYearFieldModel().also {
                            it.id("firstYear")
                            it.year(state.firstYear)

                            it.onChange(::onPayPeriodItemClicked)
                        }

                        add(yearModel)

                        val startDayModel = PayPeriodStartDayFieldModel().also {
                            it.id("startDay")
                            it.startDay(state.startDay)
                            it.setHasInvalidValue(state.saveRequest.containsError(PayPeriodValidationError.StartDayRequired))

                            it.setOnStartDayChanged(::onPayPeriodItemClicked)
                        }

                        add(startDayModel)
                    }
                }
            }

            val timeZoneFieldModel = PayPeriodTimezoneFieldModel()
                .also {
                    it.id("timezone")
                    it.setTimeZone(state.timeZone)
                    it.onChange(::onPayPeriodItemClicked)
                }

            add(timeZoneFieldModel)
        }
    }

    private fun updateToolbarTitle(state: PayPeriodFormState) {
        binding.toolbar.setTitle(
            if (state.mode == PayPeriodFormState.Mode.Edit)
                R.string.edit_pay_period
            else
                R.string.create_pay_period
        )
    }
}
