/*
 * Implements ReportApi as a thin remote layer: each method makes one call on EmployeeApi, or on
 * ConfigApi for time zones, and converts the returned DTOs into app models with the injected
 * mappers inside map. Reads pass ids and query objects straight through. Writes that accept an
 * action or state object pick the endpoint and request body with a when over its subtypes. No
 * mutable state is kept between calls; the class holds only its constructor dependencies.
 */
package app.geofence

import app.api.editOtherTimeCardRule
import app.api.projectAccessRule
import app.api.projectHoursRule
import api.request.EmployeeIdsRequest
import api.request.FilterSpec
import api.request.EmployeeRequest
import api.request.PayPeriodRequest
import api.request.RemunerationRequest
import api.request.SaasEnabledRequest
import app.api.timeCardAccessRule
import app.mapper.EmployeeInfoMapper
import app.mapper.OrganizationMapper
import app.mapper.PayPeriodMapper
import app.model.CompanyAction
import app.model.EmployeeQuery
import app.model.EmployeesInfoPage
import app.model.PayPeriod
import app.model.RemunerationResult
import app.model.Sentinel
import app.model.TeamMemberState
import app.network.ReportApi
import app.time.DateConverter
import app.time.EndDate
import app.time.TimeZones
import app.worksite.mapper.CostCodeMapper2
import app.worksite.mapper.ManagerListMapper
import app.worksite.mapper.OvertimeRuleMapper
import app.worksite.mapper.RemunerationMapper
import app.worksite.mapper.TeamMemberMapper
import tellenix.service.ConfigApi
import tellenix.service.EmployeeApi
import tellenix.service.buildEmployeeQuery
import tellenix.service.buildTimeOffEditQuery
import java.util.Date

/**
 * Every dependency is constructor-injected and read-only, so the repository adds no caching or
 * state across calls.
 */
class TimecardRemoteRepository(
    private val api: EmployeeApi,
    private val timeZoneApi: ConfigApi,
    private val employeeInfoMapper: EmployeeInfoMapper,
    private val organizationMapper: OrganizationMapper,
    private val overtimeRuleMapper: OvertimeRuleMapper,
    private val payPeriodScheduleMapper: PayPeriodMapper,
    private val teamMemberMapper: TeamMemberMapper,
    private val timeApproverMapper: ManagerListMapper,
    private val workerCompCodeMapper: CostCodeMapper2,
    private val remunerationMapper: RemunerationMapper
) : ReportApi {
    /**
     * Fetches one organization by id and converts the DTO with organizationMapper.
     */
    override fun getReport(orgId: Int) = api.getOrg(orgId = orgId)
        .map { org -> organizationMapper.toOrganization(org) }

    /**
     * Unwraps response.data and maps each rule on its own, so the returned list keeps the server's
     * order and length.
     */
    override fun getReportItems(
        orgId: Int
    ) = api.getOvertimeRules(orgId = orgId)
        .map { response -> response.data.map { rule -> overtimeRuleMapper.mapOvertimeRule(rule) } }

    /**
     * buildEmployeeQuery folds the filter action, page and pageSize into one query. The resulting
     * page carries the same orgId and action back, so a caller can ask for the next page with an
     * unchanged filter, using pagination built from response.meta.
     */
    override fun getReportsByRange(
        orgId: Int,
        action: EmployeeQuery,
        page: Int,
        pageSize: Int
    ) = api.listEmployees(
        orgId = orgId,
        query = buildEmployeeQuery(action, page, pageSize),
    ).map { response ->
        val employees = response.data.map { employeeInfoMapper.toEmployeeInfo(it) }
        EmployeesInfoPage(
            data = employees,
            orgId = orgId,
            action = action,
            pagination = response.meta.toPagination()
        )
    }

    /**
     * Sends an invite to a single employee by wrapping the id in a one-element list; the API
     * result is returned unmapped.
     */
    override fun observeReport(
        orgId: Int,
        employeeId: Int
    ) = api.sendInvites(
        orgId = orgId,
        payload = EmployeeIdsRequest(listOf(employeeId)),
    )

    /**
     * The employee id is sent as the uuid argument; the returned employee becomes a team member
     * model.
     */
    override fun getReportTotals(
        orgId: Int,
        employeeId: Int
    ) = api.getEmployee(
        orgId = orgId,
        uuid = employeeId,
    ).map { employee -> teamMemberMapper.mapTeamMember(employee) }

    /**
     * Resends the invite for one employee and returns the API result unmapped.
     */
    override fun observeReportTotals(
        orgId: Int,
        employeeId: Int
    ) = api.resendInvite(
        orgId = orgId,
        employeeId = employeeId,
    )

    /**
     * The Date is turned into a timestamp with DateConverter and only its value is sent, so any
     * time-zone handling rests on that converter.
     */
    override fun getReportByDate(
        orgId: Int,
        maxEffectiveDate: Date
    ) = api.getWcCodes(
        orgId = orgId,
        date = DateConverter.toTimestamp(maxEffectiveDate).value,
    ).map { list -> workerCompCodeMapper.toCostCodes(list) }

    // Time zones are always loaded for the US, whatever the organization.
    override fun getReportStatus(orgId: Int) = timeZoneApi.getCountryConfig(countryCode = "US")
        .map { response ->
            response.timezones.map { code -> TimeZones.parse(code) }
        }

    /**
     * ContactState sends name, email and mobile from primary, secondary and tertiary.
     * TeamMemberLoaded only toggles saasEnabled and merges the reply into the existing teamMember.
     * JobInformationState sends EndDate.Unset when endDate is null, where other null fields are
     * sent as null. RoleState builds role_map only when managerSettings is present, with the four
     * permission rules in a fixed order.
     */
    override fun getReportFilter(
        orgId: Int,
        employeeId: Int,
        action: TeamMemberState
    ) = when (action) {
        is TeamMemberState.ContactState -> api.updateEmployee(
            orgId = orgId,
            uuid = employeeId,
            body = EmployeeRequest(
                name = action.primary,
                email = action.secondary,
                mobile = action.tertiary,
            ),
        ).map { employee -> teamMemberMapper.mapTeamMember(employee) }

        is TeamMemberState.TeamMemberLoaded -> api.updateSaasEnabled(
            orgId = orgId,
            uuid = employeeId,
            payload = SaasEnabledRequest(saasEnabled = action.isInvited),
        ).map { member -> teamMemberMapper.applySaasUpdate(action.teamMember, member) }

        is TeamMemberState.JobInformationState -> api.updateEmployee(
            orgId = orgId,
            uuid = employeeId,
            body = EmployeeRequest(
                role_id = action.role?.id,
                start_dt_unix = action.startDate?.let { date -> DateConverter.toTimestamp(date) },
                end_dt_unix = action.endDate
                    ?.let { date -> DateConverter.toTimestamp(date) }
                    ?.let { end -> EndDate.Value(end) } ?: EndDate.Unset,
                title = action.title,
                primary_manager_id = action.assignedTimeApprover?.id,
                secondary_manager_ids = action.additionalTimeApprovers?.map { it.id },
            ),
        ).map { employee -> teamMemberMapper.mapTeamMember(employee) }

        is TeamMemberState.RoleState -> api.updateEmployee(
            orgId = orgId,
            uuid = employeeId,
            body = EmployeeRequest(
                rule_group_id = action.orgId,
                role_map = action.managerSettings?.let { settings ->
                    EmployeeRequest.RoleMap(
                        role = teamMemberMapper.mapRoleToDto(role = action.role),
                        variable_permissions = listOf(
                            projectHoursRule(settings.projectAccessPermission),
                            projectAccessRule(settings.projectAccess),
                            editOtherTimeCardRule(settings.editOtherTimeCard),
                            timeCardAccessRule(settings.timeCardAccess),
                        )
                    )
                }
            ),
        ).map { employee -> teamMemberMapper.mapTeamMember(employee) }
    }

    /**
     * Because this when is used as a value it must be exhaustive, so a new CompanyAction subtype
     * will not compile until it has a branch here.
     */
    override fun getReportSchedule(
        orgId: Int,
        organizationAction: CompanyAction
    ) = api.updateOrg(
        orgId = orgId,
        payload = when (organizationAction) { is CompanyAction.UpdateCompanyInformation -> FilterSpec(organizationAction) },
    ).map { body -> organizationMapper.toOrganization(body) }

    /**
     * Not part of ReportApi; it maps the whole schedule list in one payPeriods call rather than
     * item by item.
     */
    fun getPayPeriodSchedules(orgId: Int) = api.listPaySchedules(orgId = orgId)
        .map { items -> payPeriodScheduleMapper.payPeriods(items) }

    /**
     * Creates a schedule under the period's own orgId; its id is not sent, unlike the update
     * below.
     */
    override fun getReportDetails(payPeriod: PayPeriod) = api.createPaySchedule(
        orgId = payPeriod.orgId,
        payload = PayPeriodRequest(payPeriod)
    ).map { dto -> payPeriodScheduleMapper.payPeriod(dto) }

    /**
     * Updates the schedule identified by payPeriod.id, using the same request body as creation.
     */
    override fun observeReportDetails(payPeriod: PayPeriod) = api.updatePaySchedule(
        orgId = payPeriod.orgId,
        id = payPeriod.id,
        payload = PayPeriodRequest(payPeriod),
    ).map { dto -> payPeriodScheduleMapper.payPeriod(dto) }

    /**
     * A null action is still passed to buildTimeOffEditQuery, which decides the query for that
     * case.
     */
    override fun getReportPage(
        orgId: Int,
        employeeId: Int,
        action: Sentinel?
    ) = api.getEmployeeTimeApprovers(
        orgId = orgId,
        uuid = employeeId,
        query = buildTimeOffEditQuery(action),
    ).map { response -> timeApproverMapper.mapEmployeeList(response) }

    /**
     * IdentifiedSuccess carries an id, so it updates an existing compensation; Success has none
     * and creates one. Both replies go through the same mapper.
     */
    override fun getReportSummary(
        orgId: Int,
        employeeId: Int,
        action: RemunerationResult
    ) = when (action) {
        is RemunerationResult.IdentifiedSuccess -> api.updateCompensation(
            orgId = orgId,
            uuid = employeeId,
            compensationId = action.id,
            payload = RemunerationRequest(action),
        ).map { response -> remunerationMapper.mapRemuneration(response) }

        is RemunerationResult.Success -> api.createCompensation(
            orgId = orgId,
            uuid = employeeId,
            payload = RemunerationRequest(action),
        ).map { response -> remunerationMapper.mapRemuneration(response) }
    }

    /**
     * The org-wide counterpart of getReportPage: same query builder and mapper, but with no
     * employee id.
     */
    override fun getReportHistory(
        orgId: Int,
        action: Sentinel?
    ) = api.getTimeApprovers(
        orgId = orgId,
        query = buildTimeOffEditQuery(action),
    ).map { response -> timeApproverMapper.mapEmployeeList(response) }
}
