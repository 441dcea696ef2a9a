package app.worksite.mapper

import app.access.Employee
import app.access.EmployeeInfo
import api.request.EmployeeRequest as TeamMemberRequest
import app.api.response.SaasEnabledResponse as UpdateSaasResponse
import app.enummap.EnumMapper
import app.mapper.EmployeeInfoMapper
import app.mapper.ManagerSettingsMapper
import app.model.ActivationStatus
import app.model.TeamMember
import app.models.WorkerDetail
import app.workforce.model.EmployeeProfile

/**
 * Mapper for team member data transformations.
 *
 * Handles conversion between:
 * - API response models (EmployeeProfile)
 * - Domain models (TeamMember)
 */
class TeamMemberMapper(
    private val employeeInfoMapper: EmployeeInfoMapper,
    private val managerSettingsMapper: ManagerSettingsMapper,
    private val remunerationMapper: RemunerationMapper
) {

    /**
     * Built once per instance; require runs at construction, so an EmployeeRole with no id in this
     * map makes the constructor throw.
     */
    private val roleMapper = run {
        val roles = mapOf(
            "1" to Employee.EmployeeRole.Worker,
            "2" to Employee.EmployeeRole.Manager,
            "3" to Employee.EmployeeRole.Admin,
            "4" to Employee.EmployeeRole.ElvotecAdmin,
        )
        // Every role must be reachable from some id
        require(roles.values.containsAll(Employee.EmployeeRole.values().toSet())) {
            "Mapping does not map all possible enum values"
        }
        EnumMapper(
            dataName = "Employee.Role",
            mapping = roles,
            defaultValue = Employee.EmployeeRole.Worker
        )
    }

    private fun mapEmployment(
        data: EmployeeProfile
    ): TeamMember.JobInformation {
        // end stays null while end_dt_unix is absent; secondary managers go into a set, so equal
        // entries collapse.
        return TeamMember.JobInformation(
            role = roleMapper.parse(data.role.id),
            title = data.title,
            startDate = data.start_dt_unix.toDate(),
            endDate = data.end_dt_unix?.toDate(),
            assignedTimeApprover = data.primary_manager
                ?.let { mapManager(it) },
            additionalTimeApprovers = data.secondary_managers.map { mapManager(it) }.toSet()
        )
    }

    /**
     * Maps employee detail from API format to EmployeeInfo.
     */
    private fun mapManager(data: WorkerDetail): EmployeeInfo {
        return employeeInfoMapper.toEmployeeInfo(data)
    }

    /**
     * Maps team member from API format to domain model.
     */
    fun mapTeamMember(data: EmployeeProfile): TeamMember {
        // Missing phone and email become empty strings, never null.
        return TeamMember(
            memberId = data.employee_id,
            displayName = data.display_name,
            isPendingLogin = data.is_pending_profile,
            isInvitationSent = data.is_invitation_sent,
            mobileNumber = data.phone ?: "",
            email = data.email ?: "",
            status = toSaasStatus(data.is_saas_enabled),
            jobInformation = mapEmployment(data),
            remunerations = data.remunerations.map {
                // Equal remunerations merge in the set; an exception here fails the whole member.
                remunerationMapper.mapRemuneration(it)
            }.toSet(),
            managerSettings = managerSettingsMapper.toManagerSettings(data.role, null),
        )
    }

    /**
     * Applies SaaS update response to team member.
     * Updates the status field to reflect new activation state.
     */
    fun applySaasUpdate(teamMember: TeamMember, updateSaasResponse: UpdateSaasResponse): TeamMember {
        // Only status changes; every other field is copied from teamMember.
        return teamMember.copy(
            status = if (updateSaasResponse.is_enabled) {
                ActivationStatus.ACTIVATED
            } else {
                ActivationStatus.DEACTIVATED
            }
        )
    }

    /**
     * Converts SaaS enabled flag to ActivationStatus.
     */
    fun toSaasStatus(saasEnabled: Boolean): ActivationStatus {
        return if (saasEnabled) {
            ActivationStatus.ACTIVATED
        } else {
            ActivationStatus.DEACTIVATED
        }
    }

    /**
     * Maps Employee.EmployeeRole to API Role DTO.
     */
    fun mapRoleToDto(role: Employee.EmployeeRole): TeamMemberRequest.RoleMap.Role {
        // displayName is the lowercased enum name, e.g. ElvotecAdmin becomes "workyardadmin".
        return TeamMemberRequest.RoleMap.Role(
            id = role.id,
            name = role.name.lowercase()
        )
    }
}
