package app.worksite.mapper

import app.mapper.EmployeeInfoLiteMapper
import app.model.OrgSummary
import app.workforce.model.Team

/**
 * Mapper for lists of API team entries.
 *
 * Converts each entry to a domain OrgSummary.
 */
class EmployeeLiteListMapper(private val employeeInfoLiteMapper: EmployeeInfoLiteMapper) {

    /**
     * Maps a list of API team entries to domain models.
     *
     * @param data list of API team entries
     * @return List of domain OrgSummary
     */
    fun mapEmployeeLites(data: List<Team>): List<OrgSummary> {
        // Keeps input order and size; only id and name of each team are copied.
        return data.map {
            OrgSummary(
                orgId = it.id,
                name = it.name
            )
        }
    }
}
