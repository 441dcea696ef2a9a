/*
 * Converts a RuleGroupRequest.Update into a nested TimeRuleSet payload, with fields grouped into
 * clock, geofence, time-limit, break and time-card sections. Only clock_permissions can be null as
 * a whole. The other four sections are always built, even when every field inside them is null.
 * Break durations are turned into whole seconds, and time limits are passed through
 * EndDate.fromSeconds.
 */
package app.jalnodor

import common.EndDate
import rulegroups.RuleGroupRequest

class TimeRuleSet(
    val name: String?,
    val clock_permissions: ClockPermissions?,
    val employee_ids: Set<Int>?,
    val geofence: GeofenceSettings?,
    val time_limits: TimeLimits?,
    val breaks: BreakSettings,
    val rule_work_forms: TimeCardSettings?
) {
    class ClockPermissions constructor(
        val time_tracking: Boolean?,
        val gps_tracking: Boolean?,
        val allow_clock_editing: Boolean?,
        val require_clock_in_photo: Boolean?
    )

    class GeofenceSettings constructor(
        val restrict_geofence_clockin: Boolean?,
        val automatic_geofence_clockin: Boolean?,
        val automatic_geofence_clockout_trim: Boolean?
    )

    /**
     * Holds the clock-in window and daily total as EndDate values rather than raw seconds.
     */
    class TimeLimits constructor(
        val clock_in_from_seconds: EndDate?,
        val clock_out_by_seconds: EndDate?,
        val total_daily_seconds: EndDate?
    )

    /**
     * Durations and work-time thresholds are whole seconds, set per meal break, alongside the
     * reminder flags.
     */
    class BreakSettings constructor(
        val is_first_meal_break_required: Boolean?,
        val first_meal_break_duration_seconds: Long?,
        val first_meal_break_after_seconds: Long?,
        val is_second_meal_break_required: Boolean?,
        val second_meal_break_duration_seconds: Long?,
        val second_meal_break_after_seconds: Long?,
        val is_send_meal_break_reminders: Boolean?,
        val is_send_rest_break_reminders: Boolean?
    )

    class TimeCardSettings constructor(
        val time_card_waiver: Boolean?,
        val time_summary_sign_off_enabled: Boolean?
    )

    constructor(action: RuleGroupRequest.Update) : this(
        name = action.name,
        // Clock permissions are only sent when at least one of them is set
        clock_permissions = if (
            action.isTimeTrackingEnabled != null ||
            action.isGPSTrackingEnabled != null ||
            action.isTimeEditingEnabled != null ||
            action.isClockInPhotoRequired != null
        ) {
            ClockPermissions(
                time_tracking = action.isTimeTrackingEnabled,
                gps_tracking = action.isGPSTrackingEnabled,
                allow_clock_editing = action.isTimeEditingEnabled,
                require_clock_in_photo = action.isClockInPhotoRequired
            )
        } else {
            // For example, an update that sets only the name yields null here, while geofence
            // below still carries a GeofenceSettings with three null flags.
            null
        },
        employee_ids = action.employeeIds,
        geofence = GeofenceSettings(
            restrict_geofence_clockin = action.isClockInRestricted,
            automatic_geofence_clockin = action.isAutoClockInEnabled,
            automatic_geofence_clockout_trim = action.isAutoTrimClockOutEnabled
        ),
        time_limits = TimeLimits(
            clock_in_from_seconds = EndDate.fromSeconds(action.clockInFrom),
            clock_out_by_seconds = EndDate.fromSeconds(action.clockOutBy),
            total_daily_seconds = EndDate.fromSeconds(action.totalDailyLimit)
        ),
        breaks = BreakSettings(
            // Checked on the break's duration, or on its minimum work time when no duration is given
            is_first_meal_break_required = (action.firstBreakDuration ?: action.firstBreakMinimumWorkTime)?.let {
                // Only an Assign update gives true, and any other Update variant gives false. If
                // both fields are null, the flag is null. For example, a null duration with an
                // Assign minimum work time gives true.
                it is app.cache2.Update.Assign
            },
            first_meal_break_duration_seconds = action.firstBreakDuration?.value?.inWholeSeconds,
            first_meal_break_after_seconds = action.firstBreakMinimumWorkTime?.value?.inWholeSeconds,
            is_second_meal_break_required = (action.secondBreakDuration ?: action.secondBreakMinimumWorkTime)?.let {
                // Works like the first-break check, but on the second break's fields.
                it is app.cache2.Update.Assign
            },
            second_meal_break_duration_seconds = action.secondBreakDuration?.value?.inWholeSeconds,
            second_meal_break_after_seconds = action.secondBreakMinimumWorkTime?.value?.inWholeSeconds,
            is_send_meal_break_reminders = action.isSendMealBreakReminders,
            is_send_rest_break_reminders = action.isSendRestBreakReminders
        ),
        rule_work_forms = TimeCardSettings(
            time_card_waiver = action.isTimeCardSignOffEnabled,
            time_summary_sign_off_enabled = action.isTimeCardSummarySignOffEnabled
        )
    )
}
