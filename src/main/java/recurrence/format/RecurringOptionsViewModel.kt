/*
 * Handles the recurrence editor's actions by rewriting the selected options in
 * RecurringOptionsState. Each setter runs inside setState, builds a new options value from the
 * current one and returns a copy with selectedOptionsChanged set to true, even when the options
 * end up the same. Some setters demand a particular recurrence variant and throw via require
 * otherwise; others leave other variants untouched. onDoneClicked reports the result to the
 * tracker and hands it to the navigator, while navigateBack leaves without a result.
 */
package recurrence.format

import analytics.RecurrenceTracker
import app.cache2.startOfDay as atStartOfDay
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.navigation.Navigator
import java.time.DayOfWeek
import recurrence.DailyByDayRecurrence
import recurrence.DailyByIntervalRecurrence
import recurrence.MonthlyRecurring
import recurrence.NeverRecurring
import recurrence.RecurrenceEnd
import recurrence.RepeatFrequency
import recurrence.RepeatMode
import recurrence.WeeklyByDayRule
import recurrence.YearlyByDate

internal class RecurringOptionsViewModel(
    initialState: RecurringOptionsState,
    private val navigator: Navigator,
    private val tracker: RecurrenceTracker,
) : BaseViewModel<RecurringOptionsState>(initialState) {

    companion object Companion : AbstractViewModelFactory(
        RecurringOptionsViewModel::class
    )

    /**
     * Exposes the injected navigator as the base class's store, which the done and back actions
     * use.
     */
    override val store: Navigator
        get() = navigator

    fun onDoneClicked() = withState { state ->
        tracker.onRecurringOptionSelected(state.selectedOptions)
        store.showData(state.selectedOptions)
    }

    fun navigateBack() = store.showNone()

    fun setFrequency(selectedFrequency: RepeatFrequency) {
        setState { val state = this
            // A new frequency replaces the whole options object, so end rules, days and counts set
            // earlier are dropped and the new variant gets its own defaults.
            val repeatType = when (selectedFrequency) {
                RepeatFrequency.DAILY -> DailyByDayRecurrence(startDate = state.startDate)
                RepeatFrequency.NEVER -> NeverRecurring
                // Weekly starts with the start date's weekday preselected, computed in the default
                // time zone: a start on a Wednesday yields {WEDNESDAY}.
                RepeatFrequency.WEEKLY -> WeeklyByDayRule(startDate = state.startDate, daysOfWeek = setOf(state.startDate.getDayOfWeek()))
                RepeatFrequency.MONTHLY -> MonthlyRecurring(startDate = state.startDate)
                RepeatFrequency.YEARLY -> YearlyByDate(startDate = state.startDate)
            }
            state.copy(
                selectedOptions = repeatType,
                selectedOptionsChanged = true
            )
        }
    }

    fun setOptionType(optionType: RepeatMode) {
        setState { val state = this
            val recurrence = when (optionType) {
                RepeatMode.DAILY_DAY_WEEK -> DailyByDayRecurrence(startDate = state.startDate)
                // The interval variant starts with intervalCount = 2.
                RepeatMode.COUNT_INTERVAL -> DailyByIntervalRecurrence(startDate = state.startDate, intervalCount = 2)
            }
            state.copy(
                selectedOptions = recurrence,
                selectedOptionsChanged = true
            )
        }
    }

    fun setCount(count: Int) = setState { val state = this
        // Only the interval variant takes a count. For any other variant the options stay as they
        // are, but the changed flag is still set.
        val selectedOptions = when (state.selectedOptions) {
            is DailyByIntervalRecurrence -> state.selectedOptions.copy(intervalCount = count)
            else -> state.selectedOptions
        }
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    fun setMonthlyDay(day: Int?) = setState { val state = this
        // Throws IllegalArgumentException unless monthly is selected; a null day is stored as is.
        require(state.selectedOptions is MonthlyRecurring) { "MonthlyRecurring expected" }
        val selectedOptions = state.selectedOptions.copy(byNthWeekDay = day)
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    fun setDayOfWeekSelected(dayOfWeek: DayOfWeek, selected: Boolean) = setState { val state = this
        require(state.selectedOptions is WeeklyByDayRule) { "WeeklyByDay expected" }
        val selectedOptions = state.selectedOptions.copy(
            daysOfWeek = if (selected) {
                state.selectedOptions.daysOfWeek + dayOfWeek
            } else {
                state.selectedOptions.daysOfWeek - dayOfWeek
            }
        )
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    fun toggleDayOfWeek(dayOfWeek: DayOfWeek, selected: Boolean) = setState { val state = this
        // Unlike setDayOfWeekSelected, a variant other than DailyByDayRecurrence is passed through
        // without an error.
        val selectedOptions = when (val recurrence = state.selectedOptions) {
            is DailyByDayRecurrence -> recurrence.copy(
                daysOfWeek = if (selected) {
                    recurrence.daysOfWeek + dayOfWeek
                } else {
                    recurrence.daysOfWeek - dayOfWeek
                }
            )
            else -> recurrence
        }
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    fun setInterval(interval: Int) = setState { val state = this
        // The interval here applies only to the weekly rule; any other variant throws.
        require(state.selectedOptions is WeeklyByDayRule) { "WeeklyByDay expected" }
        val selectedOptions = state.selectedOptions.copy(intervalCount = interval)
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    fun setRecurringEnds(recurringEnds: RecurrenceEnd) = setState { val state = this
        val selectedOptions = when (val options = state.selectedOptions) {
            is DailyByDayRecurrence -> options.copy(ends = recurringEnds)
            is DailyByIntervalRecurrence -> options.copy(ends = recurringEnds)
            is WeeklyByDayRule -> options.copy(ends = recurringEnds)
            is MonthlyRecurring -> options.copy(ends = recurringEnds)
            is YearlyByDate -> options.copy(ends = recurringEnds)
            // NeverRecurring has no end to set and stays unchanged.
            NeverRecurring -> NeverRecurring
        }
        state.copy(
            selectedOptions = selectedOptions,
            selectedOptionsChanged = true
        )
    }

    // Switching to a different end type sets the selectedOptionsChanged flag.
    fun setEnds(ends: RecurrenceEndType) = setState { val state = this
        // Picking the current end type returns the state untouched, so an existing end date or
        // occurrence count survives. With NeverRecurring, ends is null and never equal, so the
        // else branch runs and only the flag changes.
        if (state.ends == ends) {
            state
        } else {
            val endRule = when (ends) {
                RecurrenceEndType.NEVER -> RecurrenceEnd.NoEnd
                // A new date end is built from startDate passed through atStartOfDay, and a new
                // count end starts at one occurrence.
                RecurrenceEndType.ON_DATE -> RecurrenceEnd.OnDate(state.startDate.atStartOfDay())
                RecurrenceEndType.AFTER_OCCURRENCES -> RecurrenceEnd.AfterOccurrences(occurrences = 1)
            }
            val selectedOptions = when (state.selectedOptions) {
                is DailyByDayRecurrence -> state.selectedOptions.copy(ends = endRule)
                is DailyByIntervalRecurrence -> state.selectedOptions.copy(ends = endRule)
                is WeeklyByDayRule -> state.selectedOptions.copy(ends = endRule)
                is MonthlyRecurring -> state.selectedOptions.copy(ends = endRule)
                is YearlyByDate -> state.selectedOptions.copy(ends = endRule)
                NeverRecurring -> NeverRecurring
            }
            state.copy(
                selectedOptions = selectedOptions,
                selectedOptionsChanged = true
            )
        }
    }
}
