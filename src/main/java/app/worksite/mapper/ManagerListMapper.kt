package app.worksite.mapper

import app.access.EmployeeInfo
import app.api.response.PaginatedWorkerDetailsResponse as ManagersResponse
import app.mapper.EmployeeInfoMapper
import app.models.WorkerDetail

/**
 * Mapper for manager list data transformations.
 *
 * Handles conversion between:
 * - API response models (ManagersResponse)
 * - Domain models (EmployeeInfo)
 */
class ManagerListMapper(private val employeeInfoMapper: EmployeeInfoMapper) {

    /**
     * Maps employee list response to domain models.
     */
    fun mapEmployeeList(response: ManagersResponse): List<EmployeeInfo> {
        // Keeps the order and size of response.data; an exception from any entry fails the whole
        // list.
        return response.data.map { mapEmployee(it) }
    }

    /**
     * Maps an individual employee detail.
     * Used by mapEmployeeList.
     */
    fun mapEmployee(data: WorkerDetail): EmployeeInfo {
        return employeeInfoMapper.toEmployeeInfo(data)
    }

}
