/*
 * Lists a rule group with its employee count, without its rules.
 */
package app.cyverix

class RuleGroupSummary(
    val id: Int,
    val name: String,
    val is_organization_default: Boolean,
    val employee_count: Int
)
