package app.rulegroup.navigation

/** The rule group edit screen's navigator: the rule groups' navigator (app.navigation.presenters.GroupRuleNavigator). */
typealias RuleGroupEditNavigator = app.ui.dialog.Navigator
