/*
 * Builds a screen for editing a recurrence rule as an Epoxy list that is rebuilt from view-model
 * state on every invalidate, and sends each user edit back to RecurringOptionsViewModel.
 * invalidate adds a frequency picker first. addOptions then picks the daily, weekly, monthly or
 * yearly rows from the rule's concrete type. Unless the frequency is NEVER, an end-type picker and
 * the matching end detail follow. Picker callbacks only call view-model setters, and the resulting
 * state drives the next rebuild. System back and the toolbar's navigation icon both go through
 * handleBackPress, which asks for confirmation only when the options have changed.
 */
package com.elvotec.crew.features.scheduling.presentation.recurring

import android.os.Bundle
import android.view.View
import app.common.clicks
import app.common.formatDateTime
import app.common.logDialogError as logError
import app.common.showDialog
import app.common.navigationClicks
import app.common.showPopupList
import app.core.device.openUrlFromResource
import app.cache2.startOfDay as toStartOfDay
import app.dialog2.ConfirmDialogBuilder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.MultiChoiceDialogItemModel
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingFragmentRecurringOptionsBinding
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.RepeatFrequency as FrequencyType
import recurrence.RepeatMode
import recurrence.format.*
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RecurringRule
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldDateModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldEndDateInputItemModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldEndsByDateModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldEndsByOccurencesModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldIntervalInputItemModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldItemModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldNumberPickerModel
import com.elvotec.crew.features.scheduling.presentation.model.RecurringFieldStatementLabelItemModel
import com.elvotec.crew.features.scheduling.presentation.model.WeeklyRecurringFieldIntervalPickerModel
import java.time.DayOfWeek

/**
 * The layout binding is inflated by BaseFragment, which also supplies the disposables container
 * and setBackPressHandler used in onViewCreated.
 */
class RecurringOptionsFragment : BaseFragment<SchedulingFragmentRecurringOptionsBinding>(
    SchedulingFragmentRecurringOptionsBinding::inflate
) {

    /**
     * Scoped to this fragment through fragmentViewModel, and read only through withState or
     * currentState snapshots.
     */
    private val viewModel: RecurringOptionsViewModel by fragmentViewModel()

    /**
     * Each call rebuilds every row from one state snapshot, and the order of add calls here is the
     * on-screen order.
     */
    override fun invalidate(): Unit = withState(viewModel) { state ->
        binding.recyclerView.withModels {
            add(
                RecurringFieldItemModel().apply {
                    // Ids must be unique within one build so Epoxy can diff rows. Daily and weekly
                    // reuse one label id, as do monthly and yearly, but addOptions adds only one
                    // of these groups per build.
                    id("recurringFieldItem")
                    inputValue(state.selectedOptions.frequency.formatRepeatFrequency(requireContext()))
                    // The popup offers every FrequencyType value with the current one preselected;
                    // picking one only calls setFrequency, and the new state redraws the list.
                    onInputChanged { _, parentView ->
                        (parentView as View).showPopupList(
                            items = FrequencyType.values().toList(),
                            selectedItem = state.selectedOptions.frequency,
                            displayMapper = { frequency, _, context ->
                                (frequency as FrequencyType).formatRepeatFrequency(context)
                            },
                            onSelection = { viewModel.setFrequency(it as FrequencyType) }
                        )
                    }
                }
            )

            // The rows specific to the rule type sit between the frequency row and the end rows.
            addOptions(this, state.selectedOptions)

            // This returns only from the withModels lambda, so a NEVER rule gets no end rows, but
            // the done button below is still wired.
            if (state.selectedOptions.frequency == FrequencyType.NEVER) return@withModels

            add(
                RecurringFieldEndDateInputItemModel().apply {
                    id("recurringEndsTypeItem")
                    setInputHintLabel(state.selectedOptions.ends.formatRecurrenceEndShort(requireContext()))
                    // The hint comes from selectedOptions.ends, while the popup preselects
                    // state.ends and reports a RecurrenceEndType to setEnds.
                    setValueChangedListener { _, parentView ->
                        (parentView as View).showPopupList(
                            items = RecurrenceEndType.values().toList(),
                            selectedItem = state.ends,
                            displayMapper = { label, _, context -> context.getString((label as RecurrenceEndType).stringRes) },
                            onSelection = { viewModel.setEnds(it as RecurrenceEndType) }
                        )
                    }
                }
            )

            // Only the AfterOccurrences and OnDate variants add a detail row; NoEnd adds nothing.
            when (val ends = state.selectedOptions.ends) {
                is RecurrenceEnd.AfterOccurrences ->
                    add(
                        RecurringFieldEndsByOccurencesModel().apply {
                            id("endByOccurrencesPicker")
                            countLabelRes(2131820564)
                            count(ends)
                            // The occurrence count is limited to the range 1 to 100.
                            minValue(1)
                            maxValue(100)
                            onCountChanged(viewModel::setRecurringEnds)
                        }
                    )

                RecurrenceEnd.NoEnd -> Unit

                is RecurrenceEnd.OnDate ->
                    add(
                        RecurringFieldEndsByDateModel().apply {
                            id("endByDatePicker")
                            // The date picker's lower bound is derived from the rule's start date,
                            // passed through toStartOfDay.
                            minDate(state.startDate.toStartOfDay())
                            dateSelection(ends)
                            dateChangeListener(viewModel::setRecurringEnds)
                        }
                    )
            }
        }

        // This sits outside withModels, so the listener is set again on every invalidate whatever
        // the frequency.
        binding.secondButton.setOnClickListener { viewModel.onDoneClicked() }
    }

    /**
     * Adds the repeat-mode row and a description label, then the rows of the daily subtype. The
     * popup lists the modes from frequency.getRepeatModes(), and a choice calls setOptionType.
     */
    private fun RecurringRule.addDailyItems(controller: EpoxyController) {
        controller.add(
            RecurringFieldIntervalInputItemModel().apply {
                id("dailyByDaySelectionInterval")
                value(this@addDailyItems.formatRecurrenceDetail(requireContext()))
                onValueClick { _, parentView ->
                    (parentView as View).showPopupList(
                        items = this@addDailyItems.frequency.getRepeatModes(),
                        selectedItem = this@addDailyItems.exceptions,
                        displayMapper = { interval, _, context ->
                            (interval as RepeatMode).formatRepeatMode(context)
                        },
                        onSelection = { viewModel.setOptionType(it as RepeatMode) }
                    )
                }
            }
        )

        controller.add(
            RecurringFieldStatementLabelItemModel().apply {
                id("dailyByDaySelectionIntervalLabel")
                setLabel(this@addDailyItems.formatRecurrenceDescription(requireContext()))
            }
        )

        // DailyByIntervalRecurrence gets a number picker and DailyByDayRecurrence gets seven day
        // toggles; any other receiver adds nothing here.
        when (this) {
            is DailyByIntervalRecurrence -> addDailyIntervalPicker(controller, this)
            is DailyByDayRecurrence -> addDailyDaysOfWeek(controller, this)
            else -> Unit
        }
    }

    /**
     * Adds one row per DayOfWeek in enum order, Monday through Sunday, with indexes 0 to 6 that
     * also make the ids unique.
     */
    private fun addDailyDaysOfWeek(controller: EpoxyController, rule: DailyByDayRecurrence) {
        val selectedDays = rule.daysOfWeek
        DayOfWeek.values().forEachIndexed { index, dayOfWeek ->
            controller.add(
                MultiChoiceDialogItemModel().apply {
                    id("daily_day_of_week", index.toString())
                    index(index)
                    label(dayOfWeek.getDayOfWeekLabel(requireContext()))
                    selected(dayOfWeek in selectedDays)
                    // The rule's start day is disabled, so that row cannot be toggled.
                    enabled = dayOfWeek != rule.startDayOfWeek
                    // Sends the opposite of the day's current membership. For example, if
                    // WEDNESDAY is in selectedDays, a click calls toggleDayOfWeek(WEDNESDAY,
                    // false).
                    onClicked { _ ->
                        val checked = dayOfWeek in selectedDays
                        viewModel.toggleDayOfWeek(dayOfWeek, !checked)
                    }
                }
            )
        }
    }

    /**
     * Adds a picker for the day interval, limited to the range 2 to 365; the changed value is cast
     * to Int before setCount.
     */
    private fun addDailyIntervalPicker(controller: EpoxyController, rule: DailyByIntervalRecurrence) {
        controller.add(
            RecurringFieldNumberPickerModel().apply {
                id("daily_day_interval")
                setUnitLabelRes(2131820563)
                setInitialValue(rule.intervalCount)
                minValue = 2
                maxValue(365)
                setOnChange { value -> viewModel.setCount(value as Int) }
            }
        )
    }

    /**
     * Adds rows only for MonthlyRecurring; addOptions already routes only that type here.
     */
    private fun addMonthlyOptions(controller: EpoxyController, rule: RecurringRule) {
        when (rule) {
            is MonthlyRecurring -> addMonthlyItems(controller, rule)
            else -> Unit
        }
    }

    /**
     * buildMonthlyLabel formats the ordinals 1 to 4 and -1 with the weekday of the start date,
     * taken in the rule's time zone. Any other value, including null, gets the plain by-date
     * string.
     */
    private fun addMonthlyItems(controller: EpoxyController, rule: MonthlyRecurring) {
        // Label for the chosen week of the month; null means the by-date option
        fun buildMonthlyLabel(nthWeekDay: Int?): String = with(requireContext()) {
            when (nthWeekDay) {
                1 -> getString(2131953465, rule.startDate.getDayOfWeek(rule.timeZone).getDayOfWeekLabel(requireContext()))
                2 -> getString(2131953471, rule.startDate.getDayOfWeek(rule.timeZone).getDayOfWeekLabel(requireContext()))
                3 -> requireContext().getString(
                    2131953478,
                    rule.startDate.getDayOfWeek(rule.timeZone).getDayOfWeekLabel(requireContext())
                )
                4 -> getString(2131953466, rule.startDate.getDayOfWeek(rule.timeZone).getDayOfWeekLabel(requireContext()))
                -1 -> getString(2131953468, rule.startDate.getDayOfWeek(rule.timeZone).getDayOfWeekLabel(requireContext()))
                else -> getString(2131953469)
            }
        }

        controller.add(
            RecurringFieldIntervalInputItemModel().apply {
                id("monthlyByDateSelectionInterval")
                labelResId(R.string.recurring_option_monthly_interval_text_label)
                value(buildMonthlyLabel(rule.byNthWeekDay))
                // The popup cannot carry null, so 0 stands in for it. 0 is prepended to
                // nthWeekDays(), a null byNthWeekDay preselects 0, and both the display mapper and
                // the selection turn 0 back into null. Choosing 0 calls setMonthlyDay(null).
                onValueClick { _, parentView ->
                    (parentView as View).showPopupList(
                        // null stands for the by-date option
                        items = listOf(0) + rule.nthWeekDays(),
                        selectedItem = rule.byNthWeekDay ?: 0,
                        displayMapper = { item, _, _ ->
                            buildMonthlyLabel((item as Int).takeIf { it != 0 })
                        },
                        onSelection = { viewModel.setMonthlyDay((it as Int).takeIf { it != 0 }) },
                    )
                }
            }
        )

        // The date row appears only in by-date mode and shows the rule's start date.
        if (rule.byNthWeekDay == null) {
            controller.add(
                RecurringFieldDateModel().apply {
                    id("monthlyByDateSelectionOnDate")
                    date(rule.startDate)
                }
            )
        }

        controller.add(
            RecurringFieldStatementLabelItemModel().apply {
                id("monthlySelectionStatementLabel")
                setLabel(rule.formatRecurrenceDescription(requireContext()))
            }
        )
    }

    /**
     * Throws IllegalArgumentException for any receiver other than YearlyByDate; addOptions calls
     * it only for that type.
     */
    private fun RecurringRule.addYearlyItems(controller: EpoxyController) {
        val rule = this as? YearlyByDate
            ?: throw IllegalArgumentException("YearlyByDate is the only supported option")

        // A read-only row, with no click handler, showing the start date without weekday or year.
        controller.add(
            RecurringFieldItemModel().apply {
                id("yearlyByDateSelectionInterval")
                textLabel(R.string.recurring_option_yearly_interval_text_label)
                inputValue(rule.startDate.formatDateTime(showWeekday = false, showYear = false).toString())
            }
        )

        controller.add(
            RecurringFieldStatementLabelItemModel().apply {
                id("monthlySelectionStatementLabel")
                setLabel(rule.formatRecurrenceDescription(requireContext()))
            }
        )
    }

    /**
     * Adds the weekly interval picker, a description label and seven day toggles; clicks call
     * setInterval and setDayOfWeekSelected.
     */
    private fun addWeeklyItems(
        controller: EpoxyController,
        rule: WeeklyByDayRule,
    ) {
        controller.add(
            WeeklyRecurringFieldIntervalPickerModel().apply {
                id("weekly_count_interval")
                size(rule.intervalCount)
                onAction { value -> viewModel.setInterval(value as Int) }
            }
        )

        controller.add(
            RecurringFieldStatementLabelItemModel().apply {
                id("dailyByDaySelectionIntervalLabel")
                setLabel(rule.formatRecurrenceDescription(requireContext()))
            }
        )

        val selectedDays = rule.daysOfWeek
        // Laid out like the daily day rows: enum order, index-based ids, the start day disabled,
        // and each click sending the inverse of the day's current membership.
        DayOfWeek.values().forEachIndexed { index, dayOfWeek ->
            controller.add(
                MultiChoiceDialogItemModel().apply {
                    id("weekly_day_of_week", index.toString())
                    index(index)
                    label(dayOfWeek.getDayOfWeekLabel(requireContext()))
                    selected(dayOfWeek in selectedDays)
                    enabled = dayOfWeek != rule.startDayOfWeek
                    onClicked { _ ->
                        val checked = selectedDays.contains(dayOfWeek)
                        viewModel.setDayOfWeekSelected(dayOfWeek, !checked)
                    }
                }
            )
        }
    }

    /**
     * Dispatches on the rule's concrete type; each branch adds the rows of at most one rule type,
     * and NeverRecurring adds none.
     */
    private fun addOptions(controller: EpoxyController, rule: RecurringRule): Unit =
        when (rule) {
            is DailyByIntervalRecurrence, is DailyByDayRecurrence ->
                rule.addDailyItems(controller)
            is WeeklyByDayRule ->
                addWeeklyItems(controller, rule)
            is MonthlyRecurring ->
                addMonthlyOptions(controller, rule)
            is YearlyByDate ->
                rule.addYearlyItems(controller)
            NeverRecurring -> Unit
        }

    /**
     * With unsaved changes, a confirmation dialog is shown and only its positive action navigates
     * back. With no changes, navigateBack runs at once.
     */
    private fun handleBackPress() {
        // currentState reads the view model synchronously, so the check uses the state at the
        // moment of the back press.
        if (currentState(viewModel).selectedOptionsChanged) {
            val activity = activity
            // If any guard fails, only an error is logged; no dialog appears and navigateBack is
            // not called.
            if (activity == null) {
                logError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws while the fragment has no view
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logError("Calling showAlert when activity is finishing")
                } else {
                    // The negative action gets only a label; the positive "yes" action is the one
                    // that calls navigateBack.
                    val builder = ConfirmDialogBuilder(activity)
                    builder.setTitle(R.string.recurring_back_confirm_title)
                    builder.setMessage(R.string.recurring_back_confirm_message)
                    builder.setNegativeAction(2131951796)
                    builder.setPositiveAction(R.string.button_yes, viewModel::navigateBack)
                    val dialog = builder.create()
                    dialog.show()
                    // After show(), the dialog is passed to showDialog together with the view's
                    // lifecycle owner.
                    activity.showDialog(lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }

    /**
     * System back and toolbar navigation share handleBackPress, so both get the same confirmation
     * logic.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackPressHandler { handleBackPress() }

        // Both subscriptions go into disposables, which BaseFragment holds.
        disposables.add(
            binding.toolbar.navigationClicks().subscribe { handleBackPress() }
        )

        disposables.add(
            binding.infoButton.clicks().subscribe {
                // Opens the help page whose address is stored in a string resource.
                requireActivity().openUrlFromResource(R.string.help_url_recurring_option)
            }
        )
    }
}
