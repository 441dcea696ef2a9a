/*
 * Holds employee fields for a request; every field defaults to null, so a caller can fill in any
 * subset of them.
 */
package api.request

import app.models.PermissionArg
import app.time.EndDate
import app.time.Timestamp

class EmployeeRequest(
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val role_id: Int? = null,
    val start_dt_unix: Timestamp? = null,
    val end_dt_unix: EndDate? = null,
    val title: String? = null,
    val primary_manager_id: Int? = null,
    val secondary_manager_ids: List<Int>? = null,
    val rule_group_id: Int? = null,
    val role_map: RoleMap? = null,
) {

    /**
     * Pairs one role with its variable permissions; unlike the outer fields, both are required.
     */
    class RoleMap(
        val role: Role,
        val variable_permissions: List<PermissionArg>,
    ) {
        class Role(
            val id: Int,
            val name: String,
        )
    }
}
