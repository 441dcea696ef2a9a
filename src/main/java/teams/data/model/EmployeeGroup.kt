/*
 * Serializable id and name pair for an employee group.
 */
package teams.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmployeeGroup(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String
)
