/*
 * Describes a time policy as one immutable object built from nested groups of settings: clock
 * permissions, geofence options, break rules, time limits and work-form rules. It also carries a
 * list of WorkForm values. The groups have no behavior or links to each other, so any code reading
 * them must handle the nullable ones.
 */
package app.cyverix

import jalbefen.WorkForm

/**
 * Clock permissions and geofence must always be present, while breaks, time limits, work-form
 * rules and work forms may each be null.
 */
class TimePolicy(
    val id: Int,
    val name: String,
    val is_organization_default: Boolean,
    val clock_permissions: ClockPermissions,
    val geofence: Geofence,
    val breaks: Breaks?,
    val time_limits: TimeLimits?,
    val rule_work_forms: RuleWorkForms?,
    val work_forms: List<WorkForm>?,
) {
    class ClockPermissions(
        val time_tracking: Boolean,
        val gps_tracking: Boolean,
        val allow_clock_editing: Boolean,
        val require_clock_in_photo: Boolean
    )

    class Geofence(
        val restrict_geofence_clockin: Boolean,
        val automatic_geofence_clockin: Boolean,
        val automatic_geofence_clockout_trim: Boolean
    )

    /**
     * Each meal break pairs a required flag with a nullable duration and a nullable offset, both
     * given in seconds.
     */
    class Breaks(
        val is_first_meal_break_required: Boolean,
        val first_meal_break_duration_seconds: Long?,
        val first_meal_break_after_seconds: Long?,
        val is_second_meal_break_required: Boolean,
        val second_meal_break_duration_seconds: Long?,
        val second_meal_break_after_seconds: Long?,
        val is_send_meal_break_reminders: Boolean,
        val is_send_rest_break_reminders: Boolean
    )

    /**
     * All three limits are nullable counts of seconds.
     */
    class TimeLimits(
        val clock_in_from_seconds: Long?,
        val clock_out_by_seconds: Long?,
        val total_daily_seconds: Long?
    )

    class RuleWorkForms(
        val time_card_waiver: Boolean,
        val time_summary_sign_off_enabled: Boolean
    )
}
