/*
 * Navigation destination that opens RecurringOptionsFragment, wrapping the start date, time zone
 * and current rule in RecurringOptionsState.Args as its arguments.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.recurring.RecurringOptionsFragment
import java.util.Date
import java.util.TimeZone
import recurrence.RecurringRule
import recurrence.format.RecurringOptionsState

internal class RecurringOptionsScreen(
    startDate: Date,
    timeZone: TimeZone,
    options: RecurringRule
) : FragmentDestination(
    fragmentClass = RecurringOptionsFragment::class,
    args = RecurringOptionsState.Args(startDate, timeZone, options)
)
