package requests

import app.activity.TimeRangeFilter
import app.core.error.QueryParams
import java.util.Date

/*
 * The query builder's helpers and the filters' bounds under the names the time hub's filter queries
 * (TimeCardFilterQueries) call them by.
 */

internal fun QueryParams.putValue(key: String, value: Any?) = key.putValue(value)

internal fun QueryParams.putEquals(key: String, value: Any?) = key.putEquals(value)

internal fun QueryParams.toEpochSeconds(date: Date) = date.toEpochSeconds()

internal fun QueryParams.sort(order: QueryParams.SortBuilder.() -> Unit) = putSortBy(order)

internal val TimeRangeFilter.OpenFilter.minDate: Date get() = min
internal val TimeRangeFilter.OpenFilter.maxDate: Date get() = max
internal val TimeRangeFilter.ClosedFilter.minDate: Date get() = min
internal val TimeRangeFilter.ClosedFilter.maxDate: Date get() = max
