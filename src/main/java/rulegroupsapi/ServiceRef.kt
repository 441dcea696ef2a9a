package rulegroupsapi

import app.cyverix.Department
import app.cyverix.EmployeeRuleGroup
import app.cyverix.OrgProjectTimeRuleGroupData
import app.cyverix.ProjectTimeRuleGroupData
import app.cyverix.RuleGroupSummary
import app.cyverix.TimePolicy
import app.jalnodor.TimeRulesCreateData
import app.jalnodor.ProjectTeamRulesData
import app.jalnodor.ProjectTimeRuleSet
import app.jalnodor.TimeRuleSet
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The rule-group API: the time-clock rule groups (clock permissions, geofence, breaks, limits, sign-off forms) and
 * the project-time rule groups of an organization, and the ones that apply to an employee.
 */
interface ServiceRef {
    @GET("orgs/{org_id}/employees/{employee_id}/project_time_rule_group")
    fun getEmployeeProjectTimeRuleGroup(@Path("org_id") orgId: Int, @Path("employee_id") employeeId: Int): Single<ProjectTimeRuleGroupData>

    @GET("orgs/{org_id}/employees/{employee_id}/rule_group")
    fun getEmployeeRuleGroup(@Path("org_id") orgId: Int, @Path("employee_id") employeeId: Int): Single<TimePolicy>

    @GET("orgs/{org_id}/rule_groups")
    fun getTeamDetails(@Path("org_id") orgId: Int): Single<List<Department>>

    @GET("orgs/{org_id}/rule_groups/{id}")
    fun getOrgRuleGroup(@Path("org_id") orgId: Int, @Path("id") ruleGroupId: Int): Single<EmployeeRuleGroup>

    @POST("orgs/{org_id}/rule_groups")
    fun createRuleGroup(@Path("org_id") orgId: Int, @Body request: TimeRulesCreateData): Single<EmployeeRuleGroup>

    @PATCH("orgs/{org_id}/rule_groups/{id}")
    fun updateRuleGroup(@Path("org_id") orgId: Int, @Path("id") ruleGroupId: Int, @Body request: TimeRuleSet): Single<EmployeeRuleGroup>

    @DELETE("orgs/{org_id}/rule_groups/{id}")
    fun deleteRuleGroup(@Path("org_id") orgId: Int, @Path("id") ruleGroupId: Int): Completable

    @GET("orgs/{org_id}/project_time_rule_groups")
    fun getTeamSummaries(@Path("org_id") orgId: Int): Single<List<RuleGroupSummary>>

    @GET("orgs/{org_id}/project_time_rule_groups/{id}")
    fun getOrgProjectTimeRuleGroup(@Path("org_id") orgId: Int, @Path("id") groupId: Int): Single<OrgProjectTimeRuleGroupData>

    @POST("orgs/{org_id}/project_time_rule_groups")
    fun createProjectTimeRuleGroup(@Path("org_id") orgId: Int, @Body request: ProjectTeamRulesData): Single<OrgProjectTimeRuleGroupData>

    @PATCH("orgs/{org_id}/project_time_rule_groups/{id}")
    fun updateProjectTimeRuleGroup(@Path("org_id") orgId: Int, @Path("id") groupId: Int, @Body request: ProjectTimeRuleSet): Single<OrgProjectTimeRuleGroupData>

    @DELETE("orgs/{org_id}/project_time_rule_groups/{id}")
    fun deleteProjectTimeRuleGroup(@Path("org_id") orgId: Int, @Path("id") groupId: Int): Completable
}
