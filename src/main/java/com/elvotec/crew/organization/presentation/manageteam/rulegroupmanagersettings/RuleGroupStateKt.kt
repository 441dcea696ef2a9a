/*
 * Copies PendingChanges and replaces only the member settings fields whose argument is non-null,
 * while null arguments keep the current values. When memberSettings itself is null, it stays null
 * and every override is dropped.
 */
package com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings

import com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings.MemberRuleGroupManagerSettingsState.PendingChanges
import app.access.ProjectAccessLevel
import app.access.ProjectAccessSelector
import app.access.ProjectAccessToggle
import app.access.ProjectHoursAccess

public fun PendingChanges.copyWithOverrides(
    timeCardAccess: ProjectAccessSelector? = null,
    editOtherTimeCard: ProjectAccessToggle? = null,
    projectAccess: ProjectAccessLevel? = null,
    projectAccessPermission: ProjectHoursAccess? = null
): PendingChanges {
    // For example, copyWithOverrides(projectAccess = level) changes only projectAccess and keeps
    // the other three settings as they were.
    return copy(
        memberSettings = memberSettings?.copy(
            timeCardAccess = timeCardAccess ?: memberSettings.timeCardAccess,
            editOtherTimeCard = editOtherTimeCard ?: memberSettings.editOtherTimeCard,
            projectAccess = projectAccess ?: memberSettings.projectAccess,
            projectAccessPermission = projectAccessPermission ?: memberSettings.projectAccessPermission
        )
    )
}
