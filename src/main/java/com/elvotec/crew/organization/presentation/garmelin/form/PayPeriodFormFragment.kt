/*
 * Shows a form for creating or editing a pay period, backed by an MvRx AddPayPeriodViewModel whose
 * PayPeriodFormState drives everything on screen. Each time the state changes, invalidate rebuilds
 * the field list, and every row routes its clicks to onPayPeriodItemClicked. That method opens a
 * popup list, the date range dialog or the time zone picker, and each choice goes back through a
 * view model setter, which changes state and triggers invalidate again. Save calls submit. Back
 * navigation asks for confirmation while pendingChanges is non-null. Dates move between the pay
 * period's time zone and the device's default zone when they enter or leave the date dialog.
 */
package com.elvotec.crew.organization.presentation.garmelin.form

import android.content.Context
import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.containsError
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
import app.model.SemiMonthlyDate as FirstMonth
import app.model.PayPeriod2 as PayPeriodType
import app.model.Weekday as StartDay
import app.forms.PaySettingItemModel as PayPeriodFieldItemModel
import common.bindDialogToLifecycle
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.logDialogError
import app.common.navigationClicks
import app.common.showPopupList
import app.core.device.openUrlFromResource
import timber.log.Timber
import app.ui.helpers.displayId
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
import app.cache2.convertTimeZone
import app.cache2.endOfDay
import app.dialog2.ConfirmDialogBuilder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PayPeriodFormFragment : BaseFragment<OrgFragmentGarmeLinFormBinding>(OrgFragmentGarmeLinFormBinding::inflate) {
    private val viewModel: AddPayPeriodViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with the "saveError" id delivers each failed saveRequest once, so a recreated
        // view does not show the same error twice. FormValidationError is skipped here because
        // invalidate already flags those fields through containsError. Any other failure goes to
        // handleError, whose retry action calls submit again.
        viewModel.onAsync(PayPeriodFormState::saveRequest, UniqueOnly("saveError"), { error: Throwable ->
            if (error !is FormValidationError) {
                handleError(error) { viewModel.submit() }
            }
        })
        setBackPressHandler { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showDateRangeDialog finds this controller in stateHolder by its class, so it must be
        // registered before a date field can be clicked. A picked range is delivered to
        // onDateRangeSelected.
        stateHolder.addComponent(DateRangePickerController(this) { onDateRangeSelected(it) })

        // The toolbar's navigation arrow uses the same confirmation path as the system back press
        // set up in onCreate.
        disposables += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
        disposables += binding.infoButton.clicks().subscribe {
            requireContext().openUrlFromResource(R.string.pay_periods_info_url)
        }
        disposables += binding.saveButton.clicks().subscribe { viewModel.submit() }
    }

    private fun onBackPressed() {
        // A non-null pendingChanges means unsaved edits, so a leave-confirmation dialog is shown
        // first. Without pending changes the fragment navigates back at once.
        if (currentState(viewModel).pendingChanges != null) {
            val ctx = activity ?: run {
                logDialogError("Calling showAlert on fragment not attached to activity")
                return
            }

            // Reading viewLifecycleOwner throws when the fragment has no view, so runCatching
            // turns that case into null. In that case, or when there is no activity or the
            // activity is finishing, the method only logs and returns without navigating.
            val owner = runCatching { viewLifecycleOwner }.getOrNull()
            if (owner == null) {
                logDialogError("Calling showAlert when fragment has no view")
                return
            }
            if (ctx.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
                return
            }

            val dialog = ConfirmDialogBuilder(ctx).apply {
                setTitle(R.string.leaving_confirmation_title)
                setMessage(R.string.leaving_confirmation_message)
                setNegativeAction(R.string.cancel)
                setPositiveAction(R.string.leave, viewModel::navigateBack)
            }.create()
            dialog.show()
            // Ties the dialog to the activity and to the view's lifecycle owner.
            bindDialogToLifecycle(ctx, owner, dialog, null)
        } else {
            viewModel.navigateBack()
        }
    }

    /**
     * Dispatches on the type of the clicked row's model. The state snapshot is read once at the
     * start, and the keyboard is hidden before any picker opens.
     */
    private fun onPayPeriodItemClicked(source: PayPeriodFieldItemModel, view: View) {
        val state = currentState(viewModel)
        hideFragmentKeyboard()
        when (source) {
            is OptionSettingModel -> {
                view.showPopupList(
                    PayPeriodType.values().toList(),
                    state.periodType,
                    ::getPeriodTypeName,
                    onSelection = viewModel::setPeriodType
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
                // Offers the year options with state.firstYear preselected, and passes the chosen
                // year to setMonthNumber.
                view.showPopupList(
                    DateOptions.getYearOptions() as List<Int>,
                    state.firstYear,
                    { value, _, _ -> value.toString() },
                    onSelection = viewModel::setMonthNumber
                )
            }

            is TitledSelectionItemModel -> {
                view.showPopupList(
                    StartDay.values().toList(),
                    state.startDay,
                    { value, _, ctx -> ctx.getString(value.nameResId) },
                    onSelection = viewModel::setStartDay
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
     * Monthly periods list the months, while every other period type lists the half-hour slots.
     * Both lists are cast to FirstMonth and labelled with toString.
     */
    private fun showFirstMonthPicker(view: View, state: PayPeriodFormState) = view.showPopupList(
        (if (state.periodType == PayPeriodType.Monthly)
            DateOptions.getMonths()
        else DateOptions.getHalfHourSlots()) as List<FirstMonth>,
        state.firstMonth,
        ::getFirstMonthLabel,
        onSelection = viewModel::setFirstMonth
    )

    private fun getPeriodTypeName(periodType: PayPeriodType, index: Int, ctx: Context): String {
        return ctx.getString(periodType.nameResId)
    }

    private fun getTimeZoneLabel(tz: TimeZone, position: Int, ctx: Context): String {
        return tz.displayId()
    }

    private fun showTimeZonePicker(state: PayPeriodFormState, view: View) {
        // If the time zone request has not succeeded yet, observeCalculations is triggered. The
        // popup still opens with whatever state.timeZones holds at that moment.
        if (state.timeZonesRequest !is SuccessResult<*>) {
            viewModel.observeCalculations()
        }
        return view.showPopupList(
            state.timeZones,
            state.timeZone,
            ::getTimeZoneLabel,
            onSelection = viewModel::setTimeZone
        )
    }

    private fun showDateRangeDialog(state: PayPeriodFormState) {
        // Missing components only throw when the registry is strict; otherwise the error is logged
        val registry = stateHolder
        val componentClass = DateRangePickerController::class
        // A missing controller becomes an IllegalArgumentException. A strict registry rethrows it;
        // otherwise it is logged under the "ComponentRegistry" tag and the method returns without
        // showing anything.
        val controller = try {
            registry.components[componentClass] as? DateRangePickerController
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        } ?: return

        // Stored dates are in state.timeZone and are converted to the device zone for display. The
        // dialog opens on the current moment, requires a selection limited to one date, and
        // highlights from the start date to that day's end.
        controller.show(
            DateRangeDialog.Config(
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

    /**
     * Only the end of the picked range is kept. It is converted from the device zone back into the
     * form's time zone before being stored as the start date. A null range leaves state unchanged.
     */
    private fun onDateRangeSelected(range: ClosedRange<Date>?) {
        range?.endInclusive?.let {
            viewModel.setStartDate(it.convertTimeZone(TimeZone.getDefault(), currentState(viewModel).timeZone))
        }
    }


    /**
     * Runs on every state change. The loader stays visible while saveRequest is loading, and
     * saving is enabled only while there are pending changes.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.saveRequest is LoadingState<*>) {
            showLoader()
        } else {
            hideLoader()
        }
        binding.saveButton.isEnabled = state.pendingChanges != null

        updateToolbarTitle(state)

        // The frequency row always comes first and the time zone row always comes last. Between
        // them sit either the start date row or the month, year and start day rows, and nothing at
        // all while no period type is chosen. The fixed string ids let the list match rows across
        // rebuilds.
        binding.list.withModels {
            val frequencyModel = PayPeriodFrequencyFieldModel().also {
                it.id("frequencyField")
                it.setPayPeriodFrequency(state.periodType)
                // The row is marked invalid when the last save failed with PeriodRequired. The
                // other rows below do the same with their own validation error.
                it.setHasInvalidValue(state.saveRequest.containsError(PayPeriodValidationError.PeriodRequired))

                it.setOnPayPeriodFrequencyChanged(::onPayPeriodItemClicked)
            }
            add(frequencyModel)

            val periodType = state.periodType
            if (periodType != null) {
                // Period types that need a start date get the calendar field. The others describe
                // their start by month, year and weekday instead.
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
                            it.rule(state.startDay)
                            // Passes whether the last save failed with StartDayRequired.
                            it.editable(state.saveRequest.containsError(PayPeriodValidationError.StartDayRequired))

                            it.setOnChanged(::onPayPeriodItemClicked)
                        }

                        add(startDayModel)
                    }
                }
            }

            // The time zone row is added even when no period type is chosen, because time zone
            // data is needed by both branches above.
            val timeZoneFieldModel = PayPeriodTimezoneFieldModel()
                .also {
                    it.id("timezone")
                    it.setTimeZone(state.timeZone)
                    it.setOnChanged(::onPayPeriodItemClicked)
                }

            add(timeZoneFieldModel)
        }
    }

    /**
     * Editing mode gets the edit title, and every other mode gets the create title.
     */
    private fun updateToolbarTitle(state: PayPeriodFormState) {
        binding.toolbar.setTitle(
            if (state.mode is ItemAction.Editing)
                R.string.edit_pay_period
            else
                R.string.create_pay_period
        )
    }
}
