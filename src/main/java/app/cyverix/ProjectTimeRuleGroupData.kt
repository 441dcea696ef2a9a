/*
 * Holds a named project time rule group and its rules.
 */
package app.cyverix

data class ProjectTimeRuleGroupData(
    val id: Int,
    val is_organization_default: Boolean,
    val name: String,
    val project_time_rules: ProjectTimeRulesData
)
