/*
 * Turns possibly-null time card settings into string entries on an analytics property map. A
 * missing setting becomes "unknown" for the mode, and a missing sign-off leaves out the version
 * key.
 */
package app.di12

import app.timecard7.TimeCardWorkerSignOff
import rulegroups.EmployeeProjectTimeRuleGroup
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup

internal fun MutableMap<String, String>.putProjectTimeMode(timeRuleGroup: EmployeeProjectTimeRuleGroup?) {
    val mode = when (timeRuleGroup?.projectTimeRuleGroup?.projectTimeRules?.mode) {
        ProjectTimeRules.ProjectTimeMode.Manual -> "manual"
        ProjectTimeRules.ProjectTimeMode.Automatic -> "auto"
        null -> "unknown"
    }
    put("project_time_mode", mode)
}

internal fun MutableMap<String, String>.putSignOffEnabled(settings: RuleGroup.WorkFormSettings?) {
    // When settings is null, the safe call yields null and Kotlin's nullable toString writes the
    // literal text "null".
    put("is_sign_off_enabled", settings?.isWorkFormRequired.toString())
}

internal fun MutableMap<String, String>.putWorkFormVersion(signOff: TimeCardWorkerSignOff?) {
    if (signOff != null) put("work_form_version_id", listOf(signOff.workFormVersionId).joinToString(","))
}
