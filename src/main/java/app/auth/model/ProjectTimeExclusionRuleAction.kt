package app.auth.model

/** The project-time group's excluded projects' pending action under the name the rule groups' navigator gives it. */
typealias ProjectTimeExclusionRuleAction = app.rulegroup.models.FlagData
