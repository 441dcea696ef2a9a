/*
 * Gson-mapped payload pairing a project time rule group with its employees, read from the
 * employees and project_time_rule_group keys.
 */
package app.cyverix

import app.models.EmployeeContact
import com.google.gson.annotations.SerializedName

data class OrgProjectTimeRuleGroupData(
    @SerializedName("employees")
    val employees: List<EmployeeContact>,

    @SerializedName("project_time_rule_group")
    val projectTimeRuleGroup: ProjectTimeRuleGroupData
)
