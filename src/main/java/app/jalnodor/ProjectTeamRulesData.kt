/*
 * Builds the payload for creating a project team rule group from a TimeRuleAction.Create. The
 * secondary constructor does all the mapping, and the project time settings go into a nested data
 * class. Mode and target values become strings through the toDataString extensions.
 */
package app.jalnodor

import rulegroups.TimeRuleAction.Create

/**
 * Holds the top-level fields, of which only name is nullable; employee_ids is the workerIds set
 * passed through by reference.
 */
class ProjectTeamRulesData(
    val name: String?,
    val employee_ids: Set<Int>,
    val project_time_rules: ProjectTimeRulesCreateData,
) {
    /**
     * Copies fields one to one, with three exceptions: mode and targets become strings, excluded
     * projects are reduced to a set of their ids (duplicate ids collapse into one), and a missing
     * driving cost code leaves driving_time_cost_code_id null.
     */
    constructor(create: Create) : this(
        name = create.name,
        employee_ids = create.workerIds,
        project_time_rules = ProjectTimeRulesCreateData(
            assignment_mode = create.mode.toDataString(),
            assign_non_project_time_target = create.assignNonProjectTimeTarget.toDataString(),
            assign_driving_time_target = create.assignDrivingTimeTarget.toDataString(),
            excluded_project_ids = create.excludedProjectTimeProjects.mapTo(mutableSetOf()) { it.id },
            require_team_members_to_assign_time_to_projects = create.requireTeamMembersToAssignTimeToProjects,
            require_team_members_to_assign_time_to_cost_codes = create.requireTeamMembersToAssignTimeToCostCodes,
            allow_team_members_to_create_projects = create.allowTeamMembersToCreateProjects,
            require_team_members_to_assign_time_to_cost_codes_on_clockout = create.requireTeamMembersToAssignTimeToCostCodesOnClockOut,
            driving_time_cost_code_id = create.drivingCostCode?.id,
        ),
    )

    /**
     * As a data class it has value equality and toString over all nine fields, which the outer
     * class does not.
     */
    data class ProjectTimeRulesCreateData(
        val assignment_mode: String,
        val assign_non_project_time_target: String,
        val assign_driving_time_target: String,
        val excluded_project_ids: Set<Int>,
        val require_team_members_to_assign_time_to_projects: Boolean,
        val require_team_members_to_assign_time_to_cost_codes: Boolean,
        val allow_team_members_to_create_projects: Boolean,
        val require_team_members_to_assign_time_to_cost_codes_on_clockout: Boolean,
        val driving_time_cost_code_id: Int?,
    )
}
