package app.presentation;

import Gj.a_2;

import usecase.RuleGroupInfosUseCase;

import app.ui.dialog.Navigator;

public final class ProjectFilterFactory {
    private final a_2 ruleGroupInfosUseCaseProvider;
    private final a_2 navigatorProvider;
    public ProjectFilterFactory(a_2 ruleGroupInfosUseCaseProvider, a_2 navigatorProvider) {
        this.ruleGroupInfosUseCaseProvider = ruleGroupInfosUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
    }
    public static ProjectFilterFactory create(a_2 ruleGroupInfosUseCaseProvider, a_2 navigatorProvider) {
        return new ProjectFilterFactory(ruleGroupInfosUseCaseProvider, navigatorProvider);
    }
    /**
     * Static, so a view model can be built without providers.
     */
    public static RuleGroupListViewModel newFilter(ProjectTimeRuleGroupState state, RuleGroupInfosUseCase ruleGroupInfosUseCase, Navigator navigator) {
        return new RuleGroupListViewModel(state, ruleGroupInfosUseCase, navigator);
    }
    /**
     * Fetches the use case and navigator on every call. A provider bound to another type fails
     * here with ClassCastException.
     */
    public RuleGroupListViewModel get(ProjectTimeRuleGroupState state) {
        return newFilter(state, (RuleGroupInfosUseCase) ruleGroupInfosUseCaseProvider.get(), (Navigator) navigatorProvider.get());
    }
}
