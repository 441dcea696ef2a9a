/*
 * Two date-range filter variants, where the closed one also names a group. Neither overrides
 * equals, so instances compare by identity.
 */
package app.activity

import java.util.Date

sealed class TimeRangeFilter {
    class OpenFilter(
        val min: Date,
        val max: Date,
        val dayCount: Int
    ) : TimeRangeFilter()

    class ClosedFilter(
        val groupId: Int,
        val min: Date,
        val max: Date,
        val dayCount: Int
    ) : TimeRangeFilter()
}
