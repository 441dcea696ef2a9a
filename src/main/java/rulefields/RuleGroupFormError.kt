package rulefields

/** The rule group form's validation errors. */
typealias RuleGroupFormError = app.rulegroup.models.RuleGroupValidationError
