/*
 * Implements ScheduleRepository over the ServiceRef API. Each network method calls one endpoint
 * and maps the remote payload through TimeRulesMapper, TeamMapper or EmployeeRefMapper into domain
 * types. Two local caches each hold one rule group or one project time rule group, and they are
 * written and read without network calls. Only the two org-level reads convert not-found errors
 * into DataUnavailableError.
 */
package app.rulegroups

import app.mapper.EmployeeRefMapper
import app.mapping2.TeamMapper
import app.mapping2.TimeRulesMapper
import app.schedule.di.ScheduleRepository
import app.jalnodor.ProjectTeamRulesData
import app.jalnodor.ProjectTimeRuleSet
import app.jalnodor.TimeRuleSet
import app.jalnodor.TimeRulesCreateData
import app.quadevel.ProjectTimeRuleGroupCache
import app.quadevel.RuleGroupCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import rulegroups.EmployeeProjectTimeRuleGroup
import rulegroups.EmployeeRuleGroup
import rulegroups.OrgProjectTimeRuleGroup
import rulegroups.OrgRuleGroup
import rulegroups.RuleGroupRequest
import rulegroups.RuleGroupInfo as TeamDetail
import rulegroups.ProjectTimeRuleGroupInfo as TeamSummary
import rulegroups.TimeRuleAction
import rulegroupsapi.ServiceRef

class EmployeeRuleGroupRepository(
    private val api: ServiceRef,
    private val localEmployeeRuleGroup: RuleGroupCache,
    private val localEmployeeProjectTimeRuleGroup: ProjectTimeRuleGroupCache,
    private val ruleGroupMapper: TimeRulesMapper,
    private val ruleGroupInfoMapper: TeamMapper,
    private val employeeMapper: EmployeeRefMapper
) : ScheduleRepository {

    /**
     * Wraps the fetched data with the requested employeeId through RuleGroupIdMapper.
     */
    override fun getShifts(
        orgId: Int,
        employeeId: Int
    ): Single<EmployeeProjectTimeRuleGroup> =
        api.getEmployeeProjectTimeRuleGroup(orgId, employeeId).map(RuleGroupIdMapper(employeeId, ruleGroupMapper))

    /**
     * Same as getShifts, but for the employee's rule group through RuleGroupInfoIdMapper.
     */
    override fun getRosters(
        orgId: Int,
        employeeId: Int
    ): Single<EmployeeRuleGroup> =
        api.getEmployeeRuleGroup(orgId, employeeId).map(RuleGroupInfoIdMapper(employeeId, ruleGroupMapper))

    /**
     * Converts each team detail in order; an empty list stays empty.
     */
    override fun getShift(id: Int): Single<List<TeamDetail>> =
        api.getTeamDetails(id).map { t -> t.map { ruleGroupInfoMapper.mapTeamDetail(it) } }

    /**
     * onErrorResumeNext sits before map, so only API failures are remapped. Not-found becomes
     * DataUnavailableError, other errors pass through, and errors raised while mapping are not
     * touched.
     */
    override fun getAvailability(
        orgId: Int,
        employeeId: Int
    ): Single<OrgRuleGroup> =
        api.getOrgRuleGroup(orgId, employeeId).onErrorResumeNext(UnavailableErrorMapper).map { ruleGroupRemote ->
            val ruleGroup = ruleGroupMapper.toRuleGroup(ruleGroupRemote.rule_group)
            val employees = ruleGroupRemote.employees.map { employeeMapper.toEmployeeRef(it) }
            OrgRuleGroup(ruleGroup, employees)
        }

    /**
     * Like getAvailability but for the project time rule group, with DataUnavailableErrorMapper
     * doing the same not-found conversion.
     */
    override fun getTimesheets(
        orgId: Int,
        employeeId: Int
    ): Single<OrgProjectTimeRuleGroup> =
        api.getOrgProjectTimeRuleGroup(orgId, employeeId).onErrorResumeNext(DataUnavailableErrorMapper).map { projectTimeRuleGroup ->
            val employees = projectTimeRuleGroup.employees.map { employeeMapper.toEmployeeRef(it) }
            val projectTimeRuleGroupTimeTemplate = ruleGroupMapper.toProjectTimeRuleGroup(projectTimeRuleGroup.projectTimeRuleGroup)
            OrgProjectTimeRuleGroup(
                projectTimeRuleGroup = projectTimeRuleGroupTimeTemplate,
                employees = employees
            )
        }


    /**
     * The org comes from the action, and API errors, not-found included, reach the caller
     * unmapped.
     */
    override fun createShift(action: TimeRuleAction.Create): Single<OrgProjectTimeRuleGroup> =
        api.createProjectTimeRuleGroup(
            action.orgId, ProjectTeamRulesData(action)
        ).map { projectTimeRuleGroup ->
            val employees = projectTimeRuleGroup.employees.map { employeeMapper.toEmployeeRef(it) }
            val projectTimeRuleGroupTimeTemplate = ruleGroupMapper.toProjectTimeRuleGroup(projectTimeRuleGroup.projectTimeRuleGroup)

            OrgProjectTimeRuleGroup(
                projectTimeRuleGroup = projectTimeRuleGroupTimeTemplate,
                employees = employees
            )
        }

    /**
     * Makes no API call; it only stores the given group in the local project time rule group
     * cache, which getSchedule reads.
     */
    override fun deleteShift(employeeRuleGroup: EmployeeProjectTimeRuleGroup) =
        localEmployeeProjectTimeRuleGroup.setProjectTimeRuleGroup(employeeRuleGroup)

    /**
     * Sends both the org id and the group id from the action; the response is mapped as in
     * createShift.
     */
    override fun updateShift(action: TimeRuleAction.Update): Single<OrgProjectTimeRuleGroup> =
        api.updateProjectTimeRuleGroup(
            action.orgId, action.projectTimeRuleGroupId,
            ProjectTimeRuleSet(action)
        ).map { projectTimeRuleGroup ->
            val employees = projectTimeRuleGroup.employees.map { employeeMapper.toEmployeeRef(it) }
            val ruleGroup = ruleGroupMapper.toProjectTimeRuleGroup(
                projectTimeRuleGroup.projectTimeRuleGroup
            )
            OrgProjectTimeRuleGroup(
                projectTimeRuleGroup = ruleGroup,
                employees = employees
            )
        }

    /**
     * Issues the delete request for the action's group; the Completable carries no payload.
     */
    override fun observeShifts(action: TimeRuleAction.Delete): Completable =
        api.deleteProjectTimeRuleGroup(action.orgId, action.projectTimeRuleGroupId)

    /**
     * Resets only the rule group cache that getStaff reads; the project time rule group cache is
     * left as it is.
     */
    override fun refresh() = localEmployeeRuleGroup.setRuleGroup(null)

    /**
     * Reads the local rule group cache, which deleteLeave fills and refresh sets to null.
     */
    override fun getStaff(id: Int): EmployeeRuleGroup? =
        localEmployeeRuleGroup.getRuleGroup()

    override fun getLeave(id: Int): Single<List<TeamSummary>> =
        api.getTeamSummaries(id).map { result -> result.map { ruleGroupInfoMapper.mapTeamSummary(it) } }

    /**
     * Builds the request body from the action and maps the created rule group together with its
     * employees.
     */
    override fun createLeave(action: RuleGroupRequest.Create): Single<OrgRuleGroup> =
        api.createRuleGroup(action.orgId, TimeRulesCreateData(action))
            .map { ruleGroupRemote ->
                val ruleGroup = ruleGroupMapper.toRuleGroup(ruleGroupRemote.rule_group)
                val employees = ruleGroupRemote.employees.map { employeeMapper.toEmployeeRef(it) }

                OrgRuleGroup(
                    ruleGroup = ruleGroup,
                    employees = employees
                )

            }

    /**
     * Reads the local project time rule group cache that deleteShift fills; refresh does not reset
     * it.
     */
    override fun getSchedule(id: Int): EmployeeProjectTimeRuleGroup? =
        localEmployeeProjectTimeRuleGroup.getProjectTimeRuleGroup()


    /**
     * Deletes the rule group named by the action, and nothing is written to the local caches.
     */
    override fun observeLeave(action: RuleGroupRequest.Delete): Completable =
        api.deleteRuleGroup(action.orgId, action.ruleGroupId)

    /**
     * Sends the action's org and rule group ids; the result is mapped like getAvailability but
     * without error conversion.
     */
    override fun updateLeave(action: RuleGroupRequest.Update): Single<OrgRuleGroup> =
        api.updateRuleGroup(
            action.orgId,
            action.ruleGroupId,
            TimeRuleSet(action)
        ).map { ruleGroupRemote ->
            val ruleGroup = ruleGroupMapper.toRuleGroup(ruleGroupRemote.rule_group)
            OrgRuleGroup(
                ruleGroup = ruleGroup,
                employees = ruleGroupRemote.employees.map { employee ->
                    employeeMapper.toEmployeeRef(employee)
                })
        }

    /**
     * Makes no API call; it only stores the given group in the local rule group cache that
     * getStaff reads.
     */
    override fun deleteLeave(employeeRuleGroup: EmployeeRuleGroup) =
        localEmployeeRuleGroup.setRuleGroup(employeeRuleGroup)

}
