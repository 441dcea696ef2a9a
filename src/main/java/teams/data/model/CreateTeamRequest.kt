/*
 * Request body for creating a team, serialized with snake_case keys; employee ids may be null, but
 * manager ids are required.
 */
package teams.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateTeamRequest(
    @SerialName("name")
    val name: String,
    @SerialName("employee_ids")
    val employeeIds: List<Int>?,
    @SerialName("manager_ids")
    val managerIds: List<Int>,
    @SerialName("include_all_employees")
    val includeAllEmployees: Boolean
)
