/*
 * Holds a project time rule group's id, name, default flag and rules.
 */
package rulegroups

data class ProjectTimeRuleGroup(
    val id: Int,
    val name: String,
    val isOrganizationDefault: Boolean,
    val projectTimeRules: ProjectTimeRules)
