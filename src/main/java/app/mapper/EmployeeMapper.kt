/*
 * Maps between Employee and the EmployeeProfile data model, using EmployeeInfoMapper,
 * OrganizationMapper and ManagerSettingsMapper for the nested parts. One role key table converts
 * role ids in both directions, and toEmployeeData writes back the role key, the manager-setting
 * permissions and the feature names that toEmployee reads.
 */
package app.mapper

import app.access.Employee
import app.access.PersonalDetails
import app.enummap.EnumMapper
import app.models.EmployeeProfile
import app.models.PermissionGroup

class EmployeeMapper(
    private val employeeInfoMapper: EmployeeInfoMapper,
    private val organizationMapper: OrganizationMapper,
    private val managerSettingsMapper: ManagerSettingsMapper,
) {
    private val roleMapper = run {
        // The require below runs when EmployeeMapper is constructed, so adding an Employee.EmployeeRole
        // without a key here fails at construction. keyOf relies on every role having a key.
        val mapping = mapOf(
            "1" to Employee.EmployeeRole.Worker,
            "2" to Employee.EmployeeRole.Manager,
            "3" to Employee.EmployeeRole.Admin,
            "4" to Employee.EmployeeRole.ElvotecAdmin,
        )
        // Every role must have a key
        require(mapping.values.containsAll(Employee.EmployeeRole.values().toSet())) {
            "Mapping does not map all possible enum values"
        }
        // The EnumMapper is built once for each EmployeeMapper and shared by toEmployee and
        // toEmployeeData, so parsing and keyOf use the same table.
        EnumMapper(
            dataName = "Employee.EmployeeRole",
            mapping = mapping,
            defaultValue = Employee.EmployeeRole.Worker
        )
    }

    /**
     * Personal details come from the caller rather than from data. The cast relies on parse
     * returning one of the mapped values or the default. managerSettings is null when the role has
     * no variable permissions.
     */
    fun toEmployee(
        profileId: Int,
        personalDetails: PersonalDetails,
        data: EmployeeProfile
    ) = Employee(
        profileId = profileId,
        info = employeeInfoMapper.toEmployeeInfoWithDetails(personalDetails, data),
        role = roleMapper.parse(data.role.id) as Employee.EmployeeRole,
        organization = organizationMapper.toOrganization(data.organization),
        timeApproverId = data.time_approver_id,
        managerSettings = managerSettingsMapper.toManagerSettings(data.role, data.permissions),
    )

    /**
     * employee_id is taken from employee.infoId, and personal details and clock-out fields are not
     * written back here. Null managerSettings give empty variable_permissions and permissions
     * lists.
     */
    fun toEmployeeData(employee: Employee) = EmployeeProfile(
        employee_id = employee.infoId,
        organization = organizationMapper.toOrganizationData(employee.organization),
        time_approver_id = employee.timeApproverId,
        role = PermissionGroup(
            id = roleMapper.keyOf(employee.role),
            variable_permissions = managerSettingsMapper.toPermissionDtos(employee.managerSettings)
        ),
        is_breaks_paid = employee.info.areBreaksPaid,
        is_pending_profile = employee.info.isPendingLogin,
        is_invitation_sent = employee.info.isInvitationSent,
        permissions = managerSettingsMapper.toFeatureNames(employee.managerSettings)
    )
}
