/*
 * Converts between a PermissionGroup plus a list of feature names and ManagerSettings, reading
 * through the find* lookups and writing back through the *Rule and *Key helpers. Variable
 * permissions feed the time-card and project fields, and the name list feeds the two time-off
 * fields.
 */
package app.mapper

import app.access.AccessLevel
import app.access.ManagerSettings
import app.access.ProjectAccessState
import app.api.editOtherTimeCardRule
import app.api.editTimeOffKey
import app.api.findEditOtherTimeCardPermission
import app.api.findProjectAccessPermission
import app.api.findProjectHoursPermission
import app.api.findTimeCardAccessPermission
import app.api.findTimeOffEditPermission
import app.api.findTimeOffViewPermission
import app.api.projectAccessRule
import app.api.projectHoursRule
import app.api.timeCardAccessRule
import app.api.viewTimeOffKey
import app.models.PermissionArg
import app.models.PermissionGroup

class ManagerSettingsMapper {
    /**
     * Returns null when variable_permissions is null or empty, even if the list holds time-off
     * names. A null list, or a lookup that returns null, sets that time-off field to NotAllowed.
     */
    fun toManagerSettings(data: PermissionGroup, list: List<String>?): ManagerSettings? =
        data.variable_permissions?.takeIf { it.isNotEmpty() }?.let { varPerms ->
            ManagerSettings(
                timeCardAccess = varPerms.findTimeCardAccessPermission(),
                editOtherTimeCard = varPerms.findEditOtherTimeCardPermission(),
                projectAccess = varPerms.findProjectAccessPermission(),
                projectAccessPermission = varPerms.findProjectHoursPermission(),
                timeOffAccess = list?.let { it.findTimeOffViewPermission() } ?: AccessLevel.NotAllowed,
                editOtherTimeOff = list?.let { it.findTimeOffEditPermission() } ?: ProjectAccessState.NotAllowed
            )
        }

    fun toPermissionDtos(managerSettings: ManagerSettings?): List<PermissionArg> =
        managerSettings?.let {
            // Non-null settings always give these four entries in this fixed order, and null
            // settings give an empty list.
            listOf(
                projectHoursRule(it.projectAccessPermission),
                projectAccessRule(it.projectAccess),
                editOtherTimeCardRule(it.editOtherTimeCard),
                timeCardAccessRule(it.timeCardAccess),
            )
        } ?: emptyList()

    fun toFeatureNames(managerSettings: ManagerSettings?): List<String> =
        managerSettings?.let {
            // listOfNotNull drops any null from the key helpers, so this list holds zero, one or
            // two names.
            listOfNotNull(
                viewTimeOffKey(it.timeOffAccess),
                editTimeOffKey(it.editOtherTimeOff),
            )
        } ?: emptyList()
}
