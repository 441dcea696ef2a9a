/*
 * Converts a RuleGroupRequest.Create into a nested payload of clock permissions, geofence flags,
 * time limits, optional meal breaks and work-form flags. The secondary constructor does all the
 * mapping: durations become whole seconds, and break timings are kept only when their break flag
 * is true. The nested classes are plain holders with snake_case fields and no logic of their own.
 */
package app.jalnodor

import rulegroups.RuleGroupRequest.Create

class TimeRulesCreateData(
    val name: String,
    val clock_permissions: ClockPermissions,
    val employee_ids: Set<Int>,
    val geofence: Geofence,
    val time_limits: TimeLimits,
    val breaks: Breaks?,
    val rule_work_forms: RuleWorkForms,
) {
    /**
     * Durations become Long seconds through inWholeSeconds, which drops any fraction, so 90.7 s
     * gives 90. A null duration stays null, so that limit is left out of the payload.
     */
    constructor(create: Create) : this(
        name = create.name,
        clock_permissions = ClockPermissions(
            time_tracking = create.isTimeTrackingEnabled,
            gps_tracking = create.isGPSTrackingEnabled,
            allow_clock_editing = create.isTimeEditingEnabled,
            require_clock_in_photo = create.isClockInPhotoRequired,
        ),
        employee_ids = create.employeeIds,
        geofence = Geofence(
            restrict_geofence_clockin = create.isClockInRestricted,
            automatic_geofence_clockin = create.isAutoClockInEnabled,
            automatic_geofence_clockout_trim = create.isAutoTrimClockOutEnabled,
        ),
        time_limits = TimeLimits(
            clock_in_from_seconds = create.clockInFrom?.inWholeSeconds,
            clock_out_by_seconds = create.clockOutBy?.inWholeSeconds,
            total_daily_seconds = create.totalDailyLimit?.inWholeSeconds,
        ),
        breaks = create.mealBreaks?.let { mealBreaks ->
            val isFirstSet: Boolean? = mealBreaks.isFirstBreakSet()
            // Both flags are sent as they are, so a null (unknown) state reaches the payload
            // instead of being read as false.
            val isSecondSet: Boolean? = mealBreaks.isSecondBreakSet()
            // Break timings are only sent when the matching break is enabled
            val firstBreak = mealBreaks.firstBreakOp
                ?.value
                ?.takeIf { mealBreaks.isFirstBreakSet() == true }
            // Comparing with true means a null flag discards the timing just as false does, which
            // leaves both its seconds fields null.
            val secondBreak = mealBreaks.secondBreakOp
                ?.value
                ?.takeIf { mealBreaks.isSecondBreakSet() == true }
            // For example, a set first break of 30 minutes after 5 hours gives 1800 and 18000.
            // Both reminder flags pass through whichever breaks are set.
            Breaks(
                is_first_meal_break_required = isFirstSet,
                first_meal_break_duration_seconds = firstBreak?.duration?.inWholeSeconds,
                first_meal_break_after_seconds = firstBreak?.minimumWorkTime?.inWholeSeconds,
                is_second_meal_break_required = isSecondSet,
                second_meal_break_duration_seconds = secondBreak?.duration?.inWholeSeconds,
                second_meal_break_after_seconds = secondBreak?.minimumWorkTime?.inWholeSeconds,
                is_send_meal_break_reminders = mealBreaks.isBreakReminderEnabled,
                is_send_rest_break_reminders = mealBreaks.isRestBreakReminderEnabled,
            )
        },
        rule_work_forms = RuleWorkForms(
            time_card_waiver = create.isTimeCardSignOffEnabled,
            time_summary_sign_off_enabled = create.isTimeCardSummarySignOffEnabled,
        ),
    )

    /**
     * Only require_clock_in_photo may be null; the other three toggles always hold a value.
     */
    class ClockPermissions(
        val time_tracking: Boolean,
        val gps_tracking: Boolean,
        val allow_clock_editing: Boolean,
        val require_clock_in_photo: Boolean?,
    )

    /**
     * All three geofence flags are nullable and copied straight from the request.
     */
    class Geofence(
        val restrict_geofence_clockin: Boolean?,
        val automatic_geofence_clockin: Boolean?,
        val automatic_geofence_clockout_trim: Boolean?,
    )

    /**
     * A seconds field is null when its break is off, its flag is null, or its operation carries no
     * value.
     */
    class Breaks(
        val is_first_meal_break_required: Boolean?,
        val first_meal_break_duration_seconds: Long?,
        val first_meal_break_after_seconds: Long?,
        val is_second_meal_break_required: Boolean?,
        val second_meal_break_duration_seconds: Long?,
        val second_meal_break_after_seconds: Long?,
        val is_send_meal_break_reminders: Boolean?,
        val is_send_rest_break_reminders: Boolean?,
    )

    /**
     * Each value is a count of seconds, so 8 hours becomes 28800.
     */
    class TimeLimits(
        val clock_in_from_seconds: Long?,
        val clock_out_by_seconds: Long?,
        val total_daily_seconds: Long?,
    )

    /**
     * Both flags are nullable; time_card_waiver is filled from isTimeCardSignOffEnabled.
     */
    class RuleWorkForms(
        val time_card_waiver: Boolean?,
        val time_summary_sign_off_enabled: Boolean?,
    )
}
