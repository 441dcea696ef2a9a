package app.forms

/** The workers picker's pending action under the name the rule groups' navigator gives it. */
typealias ApprovalRuleAction = MarkerState
