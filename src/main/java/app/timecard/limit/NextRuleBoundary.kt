package app.timecard.limit

import app.cache2.plusDuration
import app.cache2.startOfDay
import app.schedule.di.RuleGroupCache
import java.util.Date
import java.util.TimeZone

class NextRuleBoundary(
    private val ruleGroupCache: RuleGroupCache
) {
    /**
     * Calculates when next 'limit' day boundary starts in the timezone.
     * If there are no 'limits' or the boundary is not after [startDate], then, returns null.
     */
    fun nextBoundary(timezone: TimeZone, startDate: Date): Date? {
        return ruleGroupCache.peekValue()
            ?.ruleGroup
            ?.timeLimits
            ?.firstLimit
            ?.let {
                // Boundary is the start of startDate's day in this timezone plus the first limit.
                // For example, a 6h limit gives 06:00 that day.
                val currentDayBoundary = startDate.startOfDay(timezone).plusDuration(it)

                // A start at or after the boundary yields null. For example, 09:00 against a 06:00
                // boundary.
                return if (startDate < currentDayBoundary) currentDayBoundary else null
            }
    }
}
