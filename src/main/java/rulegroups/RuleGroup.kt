/*
 * Bundles a rule group's settings into nested value types: clock permissions, geofence rules,
 * break rules, time limits and work-form settings, plus the group's work forms. RuleGroup,
 * ClockPermissions, GeofenceRules and BreakRules are data classes with value equality. TimeLimits
 * and WorkFormSettings are plain classes, so two of them compare equal only when they are the same
 * instance.
 */
package rulegroups

import app.cache2.Duration2 as TimeSpan
import app.timecard7.TimeCardSignOff as WorkForm

data class RuleGroup(
    val id: Int,
    val name: String,
    val isOrganizationDefault: Boolean,
    val clockPermissions: ClockPermissions,
    val geofenceRules: GeofenceRules,
    val breakRules: BreakRules,
    val timeLimits: TimeLimits,
    val workFormSettings: WorkFormSettings,
    val workForms: List<WorkForm>,
) {
    data class ClockPermissions(
        val isTimeTrackingEnabled: Boolean,
        val isGPSTrackingEnabled: Boolean,
        val isTimeEditingEnabled: Boolean,
        val isClockInPhotoRequired: Boolean
    )

    data class GeofenceRules(
        val isClockInRestricted: Boolean,
        val isAutoClockInEnabled: Boolean,
        val isAutoTrimClockOutEnabled: Boolean,
    )

    /**
     * Either break's settings may be null.
     */
    data class BreakRules(
        val firstBreakSettings: BreakSettings?,
        val secondBreakSettings: BreakSettings?,
        val isBreakReminderEnabled: Boolean,
        val isRestBreakReminderEnabled: Boolean
    )

    /**
     * Any of the three limits may be null.
     */
    class TimeLimits(
        val firstLimit: TimeSpan?,
        val secondLimit: TimeSpan?,
        val thirdLimit: TimeSpan?,
    )

    class WorkFormSettings(
        val isWorkFormRequired: Boolean,
        val isWorkFormEditable: Boolean
    )
}
