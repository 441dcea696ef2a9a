package rulegroups

import app.access.EmployeeInfo
import app.model.CostCode
import app.model.ProjectInfo
import app.cache2.Update as Change

/** A change to an organization's project-time rule groups. */
sealed class TimeRuleAction {
    abstract val orgId: Int

    data class Create(
        override val orgId: Int,
        val name: String,
        val workers: Set<EmployeeInfo> = emptySet(),
        val mode: ProjectTimeRules.ProjectTimeMode = ProjectTimeRules.ProjectTimeMode.Manual,
        val assignNonProjectTimeTarget: ProjectTimeRules.AssignmentTarget = ProjectTimeRules.AssignmentTarget.None,
        val assignDrivingTimeTarget: ProjectTimeRules.AssignmentTarget = ProjectTimeRules.AssignmentTarget.None,
        val excludedProjectTimeProjects: Set<ProjectInfo> = emptySet(),
        val requireTeamMembersToAssignTimeToProjects: Boolean = false,
        val requireTeamMembersToAssignTimeToCostCodes: Boolean = false,
        val allowTeamMembersToCreateProjects: Boolean = false,
        val requireTeamMembersToAssignTimeToCostCodesOnClockOut: Boolean = false,
        val drivingCostCode: CostCode? = null,
        val enableDrivingCostCode: Boolean = false,
    ) : TimeRuleAction() {
        val workerIds: Set<Int> get() = workers.mapTo(LinkedHashSet()) { it.id }
    }

    /** Only the fields given change; the driving-time cost code is assigned or cleared. */
    data class Update(
        override val orgId: Int,
        val projectTimeRuleGroupId: Int,
        val name: String? = null,
        val workers: Set<EmployeeInfo>? = null,
        val mode: ProjectTimeRules.ProjectTimeMode? = null,
        val assignNonProjectTimeTarget: ProjectTimeRules.AssignmentTarget? = null,
        val assignDrivingTimeTarget: ProjectTimeRules.AssignmentTarget? = null,
        val excludedProjectTimeProjects: Set<ProjectInfo>? = null,
        val requireTeamMembersToAssignTimeToProjects: Boolean? = null,
        val requireTeamMembersToAssignTimeToCostCodes: Boolean? = null,
        val allowTeamMembersToCreateProjects: Boolean? = null,
        val requireTeamMembersToAssignTimeToCostCodesOnClockOut: Boolean? = null,
        val drivingCostCode: Change<CostCode>? = null,
        val enableDrivingCostCode: Boolean? = null,
    ) : TimeRuleAction() {
        val workerIds: Set<Int>? get() = workers?.mapTo(LinkedHashSet()) { it.id }
    }

    data class Delete(override val orgId: Int, val projectTimeRuleGroupId: Int) : TimeRuleAction()
}
