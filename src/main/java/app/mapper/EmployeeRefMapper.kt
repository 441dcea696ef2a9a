/*
 * Wraps an EmployeeContact's employee id and its personal details, built by PersonalDetailsMapper,
 * into EmployeeDetails.
 */
package app.mapper

import app.access.EmployeeDetails
import app.models.EmployeeContact

class EmployeeRefMapper(
    private val personalDetailsMapper: PersonalDetailsMapper,
) {
    fun toEmployeeRef(data: EmployeeContact) =
        EmployeeDetails(
            data.employee_id,
            personalDetailsMapper.toPersonalDetails(data)
        )
}
