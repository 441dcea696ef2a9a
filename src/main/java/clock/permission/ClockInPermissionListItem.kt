/*
 * Holds one checklist row; isPermanentlyRejected defaults to true only when the row is ungranted,
 * has no rationale, and isRestrictBatteryUsage is false.
 */
package clock.permission

data class ClockInPermissionListItem(

    val permission: ClockInPermission,

    val isGranted: Boolean,

    val isRationaleAvailable: Boolean,

    val isRestrictBatteryUsage: Boolean,

    val isPermanentlyRejected: Boolean = !isRestrictBatteryUsage && !isGranted && !isRationaleAvailable,
)
