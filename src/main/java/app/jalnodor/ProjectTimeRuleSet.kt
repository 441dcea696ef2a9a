/*
 * Converts a TimeRuleAction.Update into a request payload whose snake_case fields hold a project
 * time rule set. The secondary constructor copies the name and worker ids as they are and packs
 * the project-assignment options into the nested ProjectTimeRulesUpdateData. Every field is
 * nullable, so options absent from the action stay null in the payload.
 */
package app.jalnodor

import rulegroups.TimeRuleAction

class ProjectTimeRuleSet(
    val name: String?,
    val employee_ids: Set<Int>?,
    val project_time_rules: ProjectTimeRulesUpdateData?
) {
    /**
     * Project-assignment options. Mode and target values are held as strings, and projects and
     * cost codes only by their ids.
     */
    data class ProjectTimeRulesUpdateData constructor(
        val assignment_mode: String?,
        val assign_non_project_time_target: String?,
        val assign_driving_time_target: String?,
        val excluded_project_ids: Set<Int>?,
        val require_team_members_to_assign_time_to_projects: Boolean?,
        val require_team_members_to_assign_time_to_cost_codes: Boolean?,
        val allow_team_members_to_create_projects: Boolean?,
        val require_team_members_to_assign_time_to_cost_codes_on_clockout: Boolean?,
        val driving_time_cost_code_id: Int?
    )

    constructor(action: TimeRuleAction.Update) : this(
        name = action.name,
        employee_ids = action.workerIds,
        project_time_rules = ProjectTimeRulesUpdateData(
            assignment_mode = action.mode?.let {
                it.toDataString()
            },
            assign_non_project_time_target = action.assignNonProjectTimeTarget?.let {
                it.toDataString()
            },
            assign_driving_time_target = action.assignDrivingTimeTarget?.let {
                it.toDataString()
            },
            excluded_project_ids = action.excludedProjectTimeProjects?.mapTo(mutableSetOf()) { it.id },
            require_team_members_to_assign_time_to_projects = action.requireTeamMembersToAssignTimeToProjects,
            require_team_members_to_assign_time_to_cost_codes = action.requireTeamMembersToAssignTimeToCostCodes,
            allow_team_members_to_create_projects = action.allowTeamMembersToCreateProjects,
            require_team_members_to_assign_time_to_cost_codes_on_clockout = action.requireTeamMembersToAssignTimeToCostCodesOnClockOut,
            driving_time_cost_code_id = action.drivingCostCode?.map { it.id }?.value
        )
    )
}
