/*
 * Reads typed access settings out of a list of PermissionArg entries: each function picks the
 * first entry with a fixed id and maps its arg_value "yes" or "no" to one of two cases. A missing
 * id throws IllegalStateException and any other value throws UnsupportedValueException, so callers
 * get a value or an exception, never null.
 */
package app.api

import app.access.ProjectAccessLevel
import app.access.ProjectAccessSelector
import app.access.ProjectAccessToggle
import app.access.ProjectHoursAccess
import app.models.PermissionArg
import com.elvotec.core.data.api.UnsupportedValueException

fun List<PermissionArg>.findEditOtherTimeCardPermission(): ProjectAccessToggle {
    // The return inside let leaves the whole function, and only the first matching entry counts,
    // so a later duplicate id is ignored. Example: an entry with id 17 and value "no" yields
    // Restrict, while "No" throws because matching is case-sensitive.
    this.firstOrNull { it.id == 17 }
            ?.let { permission ->
                return when (permission.arg_value) {
                    "yes" -> ProjectAccessToggle.Allow
                    "no" -> ProjectAccessToggle.Restrict
                    else -> throw UnsupportedValueException("EditOtherTimeCard.arg_value", permission.arg_value)
                }
            }
    throw IllegalStateException("Unable to find permission=17 for edit other time card")
}

fun List<PermissionArg>.findProjectAccessPermission(): ProjectAccessLevel {
    this.firstOrNull { it.id == 14 }
        ?.let { permission ->
            return when (permission.arg_value) {
                "yes" -> ProjectAccessLevel.AccessToAllProjects
                "no" -> ProjectAccessLevel.Restricted
                else -> throw UnsupportedValueException("ProjectAccess.arg_value", permission.arg_value)
            }
        }
    throw IllegalStateException("Unable to find permission=14 for project access")
}

/**
 * Expression form of the same lookup: the when never yields null, so the elvis only fires when no
 * entry has id 15.
 */
fun List<PermissionArg>.findProjectHoursPermission() =
        firstOrNull { it.id == 15 }?.let { permission ->
            when (permission.arg_value) {
                "yes" -> ProjectHoursAccess.ProjectHoursActivityAndFinancials
                "no" -> ProjectHoursAccess.OnlyProjectHoursAndActivity
                else -> throw UnsupportedValueException("Permission15.arg_value", permission.arg_value)
            }
        } ?: throw IllegalStateException("Unable to find permission=15")

fun List<PermissionArg>.findTimeCardAccessPermission(): ProjectAccessSelector {
    this.firstOrNull { it.id == 13 }
            ?.let { permission ->
                return when (permission.arg_value) {
                    "yes" -> ProjectAccessSelector.AllAccess
                    "no" -> ProjectAccessSelector.Restricted
                    else -> throw UnsupportedValueException("Timecardaccess=arg_value", permission.arg_value)
                }
            }
    throw IllegalStateException("Unable to find permission=13 for time card access")
}
