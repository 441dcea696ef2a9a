/*
 * Decides whether a geofence-triggered automatic clock-in may happen and, if so, performs it.
 * tryAutoClockIn checks, in order, the cached working card, the cached employee and rule group,
 * two rule flags and the delay preference. Only when all of them pass does clockInAttempt call
 * TimeCardClockIn as a GPS auto clock-in. The created card goes to the notifier straight away, and
 * the summarize request is subscribed afterwards with logging handlers.
 */
package app.clockin2

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.cache2.CacheEntry
import app.cache2.roundTime
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardListener
import timber.log.Timber as Logger2
import app.rx.ResultHandlerBuilder
import app.schedule.di.RuleGroupCache
import app.timecard9.AutoClockState
import app.timecard9.EntryGeofence
import app.timecard9.TimeCard
import rulegroups.EmployeeRuleGroup
import java.util.Date
import java.util.TimeZone

class AutoClockIn(
    private val autoClockInNotifier: TimeCardListener,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val employeeCache: EmployeeCache,
    private val ruleGroupCache: RuleGroupCache,
    private val clockInEmployee: TimeCardClockIn,
    private val autoClockInDelayPreference: AutoClockInDelay
) {
    private fun logger() = Logger2.tag("AttemptAutoClockIn")

    /**
     * The radius is stored as the entry geofence id. The entry date is the current time rounded in
     * the default zone, which TimeCardClockIn pulls back to the card's start if it falls later.
     */
    private fun clockInAttempt(
        employee: Employee,
        radius: Int
    ): TimeCard {
        val currentTimeZone = TimeZone.getDefault()

        val now = Date()
        val roundedTime = now.roundTime(currentTimeZone)

        val result = clockInEmployee(
            employee = employee,
            fromGpsTracking = true,
            details = TimeCard.Details(
                isAutoClockIn = true,
                entryGeofence = EntryGeofence(
                    geofenceId = radius,
                    entryDate = roundedTime
                )
            )
        )

        // The notifier receives the card built before the summarize request is subscribed, so it
        // does not depend on that request's outcome.
        autoClockInNotifier.onTimeCard(result.timeCard)

        val handlers = ResultHandlerBuilder<TimeCard>()
        handlers.onResult {
            logger().i("Auto clock in successful")
        }
        handlers.onError {
            logger().e(it)
        }
        // The builder hands back the handlers registered just above, and a missing result handler
        // is treated as a programming error. The error handler is optional, which is why there are
        // two subscribe calls.
        val onResult = handlers.resultHandler
            ?: throw IllegalStateException("onResult was not invoked to provide a handler")
        val onError = handlers.errorHandler
        if (onError != null) {
            result.request.subscribe(onResult, onError)
        } else {
            result.request.subscribe(onResult)
        }

        return result.timeCard
    }

    fun tryAutoClockIn(radius: Int): AutoClockState {
        // Shortcut no time card check
        if (currentTimeCardCache.peekValue() != null) {
            logger().i("Already have a working time card")

            return AutoClockState.Unavailable
        }

        val employee = employeeCache.currentState
        val group = ruleGroupCache.currentState

        // Both caches must hold a value. Any other cache state falls through to the Unavailable at
        // the end.
        if (employee is CacheEntry.WithValue<Employee> && group is CacheEntry.WithValue<EmployeeRuleGroup>) {
            val rules = group.value.ruleGroup

            return if (
                rules.geofenceRules.isAutoClockInEnabled && rules.clockPermissions.isGPSTrackingEnabled
            ) {
                // Missing means the rules allow an auto clock-in but the delay preference, the
                // same one the canceller and deleter snooze, has not yet passed. Unavailable means
                // the rules or the cached data rule it out.
                if (autoClockInDelayPreference.isDelayPassed) {
                    AutoClockState.Complete(
                        clockInAttempt(employee.value, radius)
                    )
                } else {
                    AutoClockState.Missing
                }
            } else AutoClockState.Unavailable
        }

        return AutoClockState.Unavailable
    }
}
