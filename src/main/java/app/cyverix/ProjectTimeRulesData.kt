/*
 * Holds a rule group's project time settings: the assignment mode and targets as strings,
 * requirement and permission flags, a driving time cost code, and excluded projects.
 */
package app.cyverix

import app.workforce.model.CodedName
import app.workforce.model.ExcludedProject

/**
 * Only driving_time_cost_code is nullable; every other field is non-null by type.
 */
data class ProjectTimeRulesData(
    val assignment_mode: String,
    val require_team_members_to_assign_time_to_projects: Boolean,
    val allow_team_members_to_create_projects: Boolean,
    val require_team_members_to_assign_time_to_cost_codes: Boolean,
    val assign_non_project_time_target: String,
    val assign_driving_time_target: String,
    val require_team_members_to_assign_time_to_cost_codes_on_clockout: Boolean,
    val driving_time_cost_code: CodedName?,
    val excluded_projects: List<ExcludedProject>
)
