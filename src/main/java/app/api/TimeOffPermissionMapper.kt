/*
 * Builds the values written back for access settings: time-off settings become key strings and the
 * other settings become PermissionArg entries with a fixed permission number and a "yes" or "no"
 * arg_value. Each when lists every case with no else branch, so a new case in the matching type
 * stops compilation until it is mapped here.
 */
package app.api

import app.access.AccessLevel
import app.access.ProjectAccessLevel
import app.access.ProjectAccessSelector
import app.access.ProjectAccessState
import app.access.ProjectAccessToggle
import app.access.ProjectHoursAccess
import app.models.PermissionArg

// Maps the time-off edit access to its permission key.
fun editTimeOffKey(access: ProjectAccessState) =
    when(access) {
        // These strings must equal the ones parseTimeOffEditKey accepts, or
        // findTimeOffEditPermission returns null for them.
        ProjectAccessState.AllAccess -> "time_off_edit_full"
        ProjectAccessState.Restricted -> "time_off_edit_basic"
        ProjectAccessState.NotAllowed -> "time_off_edit_none"
    }

// Maps the time-off view access to its permission key.
fun viewTimeOffKey(access: AccessLevel) =
    when(access) {
        AccessLevel.AllAccess -> "time_off_view_full"
        AccessLevel.Restricted -> "time_off_view_basic"
        AccessLevel.NotAllowed -> "time_off_view_none"
    }

/**
 * Pairs with findEditOtherTimeCardPermission: number 17 and the same "yes"/"no" strings, so Allow
 * writes "yes", which that finder reads as Allow.
 */
fun editOtherTimeCardRule(toggle: ProjectAccessToggle) =
        PermissionArg(
            null,
            permission = PermissionArg.Permission(17),
            arg_value = when (toggle) {
                ProjectAccessToggle.Allow -> "yes"
                ProjectAccessToggle.Restrict -> "no"
            }
        )

fun projectAccessRule(level: ProjectAccessLevel) =
    PermissionArg(
        null,
        permission = PermissionArg.Permission(14),
        arg_value = when (level) {
            ProjectAccessLevel.AccessToAllProjects -> "yes"
            ProjectAccessLevel.Restricted -> "no"
        }
    )

fun projectHoursRule(hours: ProjectHoursAccess) =
    PermissionArg(
            null,
            permission = PermissionArg.Permission(15),
            arg_value = when (hours) {
                ProjectHoursAccess.ProjectHoursActivityAndFinancials -> "yes"
                ProjectHoursAccess.OnlyProjectHoursAndActivity -> "no"
            }

    );

fun timeCardAccessRule(selector: ProjectAccessSelector) =
        PermissionArg(
                null,
                permission = PermissionArg.Permission(13),
                arg_value = when (selector) {
                    ProjectAccessSelector.AllAccess -> "yes"
                    ProjectAccessSelector.Restricted -> "no"
                }
        )
