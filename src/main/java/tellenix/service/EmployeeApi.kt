/*
 * Retrofit interface for employee and org administration, each call returning an RxJava Single or
 * Completable. It covers listing, reading and updating employees, their compensation records,
 * invites, pay schedules, the org record, wc codes, overtime rules, the SaaS-enabled flag, and
 * time approvers for the org or one employee. Several request and response types are imported
 * under local aliases, so signature names differ from the imported classes; paginated employees
 * and time approvers both decode into PaginatedWorkerDetailsResponse.
 */
package tellenix.service

import api.request.RemunerationRequest as CompensationRequest
import api.request.EmployeeRequest as EmployeeUpdateRequest
import api.request.FilterSpec
import api.request.PayPeriodRequest as PaySchedulePayload
import api.request.EmployeeIdsRequest as SendInvitesRequest
import api.request.SaasEnabledRequest as UpdateSaasEnabledRequest
import app.api.response.DataListResponse
import app.api.response.PaginatedWorkerDetailsResponse as PaginatedEmployeesResponse
import app.api.response.SaasEnabledResponse
import app.api.response.PaginatedWorkerDetailsResponse as TimeApproversResponse
import app.models.Organization
import app.workforce.model.EmployeeProfile
import app.workforce.model.PayPeriod
import app.workforce.model.PolicyRate
import app.workforce.model.RemunerationData as Remuneration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EmployeeApi {

    /**
     * The query map is appended as-is, so paging, status, search and sort come from the caller,
     * for example a map from buildEmployeeQuery.
     */
    @GET("/v1/orgs/{org_id}/employees")
    fun listEmployees(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>,
    ): Single<PaginatedEmployeesResponse>

    /**
     * The parameter named uuid is an Int and fills the emp_id path segment.
     */
    @GET("/v1/orgs/{org_id}/employee/{emp_id}")
    fun getEmployee(
        @Path("org_id") orgId: Int,
        @Path("emp_id") uuid: Int,
    ): Single<EmployeeProfile>

    /**
     * Same path as getEmployee; the PATCH sends the EmployeeUpdateRequest body and returns the
     * profile the server sends back.
     */
    @PATCH("/v1/orgs/{org_id}/employee/{emp_id}")
    fun updateEmployee(
        @Path("org_id") orgId: Int,
        @Path("emp_id") uuid: Int,
        @Body body: EmployeeUpdateRequest,
    ): Single<EmployeeProfile>

    /**
     * Compensation paths have no /v1 prefix and use the singular employee segment; the record is
     * addressed by remuneration_id.
     */
    @PATCH("/orgs/{org_id}/employee/{emp_id}/saas_compensation/{remuneration_id}")
    fun updateCompensation(
        @Path("org_id") orgId: Int,
        @Path("emp_id") uuid: Int,
        @Path("remuneration_id") compensationId: Int,
        @Body payload: CompensationRequest
    ): Single<Remuneration>

    /**
     * Creating posts to the collection path with no record id, and the new record comes back as
     * Remuneration.
     */
    @POST("/orgs/{org_id}/employee/{emp_id}/saas_compensation")
    fun createCompensation(
        @Path("org_id") orgId: Int,
        @Path("emp_id") uuid: Int,
        @Body payload: CompensationRequest
    ): Single<Remuneration>

    /**
     * Targets one employee through the path, while sendInvites below carries its targets in the
     * request body.
     */
    @POST("/orgs/{org_id}/employee/{emp_id}/resend_invite")
    fun resendInvite(
        @Path("org_id") orgId: Int,
        @Path("emp_id") employeeId: Int
    ): Completable

    @POST("/orgs/{org_id}/send_invites")
    fun sendInvites(
        @Path("org_id") orgId: Int,
        @Body payload: SendInvitesRequest
    ): Completable

    /**
     * Create and update of pay schedules share the PaySchedulePayload alias and both return the
     * PayPeriod the server sends back.
     */
    @POST("/orgs/{org_id}/pay_schedules")
    fun createPaySchedule(
        @Path("org_id") orgId: Int,
        @Body payload: PaySchedulePayload
    ): Single<PayPeriod>

    @GET("/orgs/{org_id}/pay_schedules")
    fun listPaySchedules(
        @Path("org_id") orgId: Int
    ): Single<List<PayPeriod>>

    /**
     * getOrg and updateOrg share the org path; the update sends a FilterSpec as its PATCH body.
     */
    @GET("/orgs/{org_id}")
    fun getOrg(
        @Path("org_id") orgId: Int
    ): Single<Organization>

    @PATCH("/orgs/{org_id}")
    fun updateOrg(
        @Path("org_id") orgId: Int,
        @Body payload: FilterSpec
    ): Single<Organization>

    /**
     * Unlike the PATCH updates elsewhere here, pay schedules are updated with PUT, addressed by
     * id.
     */
    @PUT("/orgs/{org_id}/pay_schedules/{id}")
    fun updatePaySchedule(
        @Path("org_id") orgId: Int,
        @Path("id") id: Int,
        @Body payload: PaySchedulePayload
    ): Single<PayPeriod>

    /**
     * The Long is sent unchanged as the max_effective_dt_unix query value.
     */
    @GET("/orgs/{org_id}/wc_codes")
    fun getWcCodes(
        @Path("org_id") orgId: Int,
        @Query("max_effective_dt_unix") date: Long
    ): Single<List<PolicyRate>>

    @GET("/orgs/{org_id}/overtime_rules")
    fun getOvertimeRules(
        @Path("org_id") orgId: Int
    ): Single<DataListResponse>

    /**
     * This path uses the plural employees segment, unlike the other per-employee paths in this
     * interface.
     */
    @POST("/orgs/{org_id}/employees/{emp_id}/update_saas_enabled")
    fun updateSaasEnabled(
        @Path("org_id") orgId: Int,
        @Path("emp_id") uuid: Int,
        @Body payload: UpdateSaasEnabledRequest
    ): Single<SaasEnabledResponse>

    /**
     * Both approver calls take caller-built query maps and decode into the TimeApproversResponse
     * alias.
     */
    @GET("/orgs/{org_id}/time_approvers")
    fun getTimeApprovers(
        @Path("org_id") orgId: Int,
        @QueryMap query: Map<String, String>
    ): Single<TimeApproversResponse>

    /**
     * The employee id fills the employee_id segment rather than emp_id.
     */
    @GET("/orgs/{org_id}/employee/{employee_id}/time_approvers")
    fun getEmployeeTimeApprovers(
        @Path("org_id") orgId: Int,
        @Path("employee_id") uuid: Int,
        @QueryMap query: Map<String, String>
    ): Single<TimeApproversResponse>
}
