/*
 * Creates RuleGroupListViewModel objects by combining a state passed in by the caller with a use
 * case and a navigator taken from providers. The static newFilter lets callers build the view
 * model without providers.
 */
package app.presentation;

import javax.inject.Provider;

import usecase.RuleGroupInfosUseCase;

import app.ui.dialog.Navigator;

public final class ProjectFilterFactory {
    private final Provider ruleGroupInfosUseCaseProvider;
    private final Provider navigatorProvider;
    public ProjectFilterFactory(Provider ruleGroupInfosUseCaseProvider, Provider navigatorProvider) {
        this.ruleGroupInfosUseCaseProvider = ruleGroupInfosUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
    }
    public static ProjectFilterFactory create(Provider ruleGroupInfosUseCaseProvider, Provider navigatorProvider) {
        return new ProjectFilterFactory(ruleGroupInfosUseCaseProvider, navigatorProvider);
    }
    public static RuleGroupListViewModel newFilter(ProjectTimeRuleGroupState state, RuleGroupInfosUseCase ruleGroupInfosUseCase, Navigator navigator) {
        return new RuleGroupListViewModel(state, ruleGroupInfosUseCase, navigator);
    }
    public RuleGroupListViewModel get(ProjectTimeRuleGroupState state) {
        // The providers are read on each call and their results cast unchecked, so every call
        // builds a new view model with the given state.
        return newFilter(state, (RuleGroupInfosUseCase) ruleGroupInfosUseCaseProvider.get(), (Navigator) navigatorProvider.get());
    }
}
