package app.telrera

import app.auth.storage.EmployeeCache

/* The employee stream under the name a worker's project time view model reads it by. */

internal fun EmployeeCache.currentEmployeeFlow() = valueChanges()

/** Leaves the screen with [result] for the screen that opened it. */
internal fun app.chart.format.SchedulingView.setResult(result: Boolean) = showData(result)
