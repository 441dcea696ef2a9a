package rulegroups

/** A change to an organization's project-time rule groups. */
sealed class TimeRuleAction {
    abstract val orgId: Int

    data class Create(override val orgId: Int, val name: String) : TimeRuleAction()

    data class Update(override val orgId: Int, val projectTimeRuleGroupId: Int) : TimeRuleAction()

    data class Delete(override val orgId: Int, val projectTimeRuleGroupId: Int) : TimeRuleAction()
}
