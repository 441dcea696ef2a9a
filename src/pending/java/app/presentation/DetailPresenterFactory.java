package app.presentation;

import Gj.a_2;

import usecase.RuleGroupDeleteUseCase;
import usecase.RuleGroupDetailsUseCase;
import usecase.RuleGroupUpdateUseCase;

import app.auth.storage.EmployeeCache;
import app.ui.dialog.Navigator;

public final class DetailPresenterFactory {

    private final a_2 detailsUseCaseProvider;
    private final a_2 updateUseCaseProvider;
    private final a_2 deleteUseCaseProvider;
    private final a_2 employeeCacheProvider;
    private final a_2 navigatorProvider;

    /**
     * Argument order is details, update, delete, employee cache, then navigator, matching the
     * casts in get().
     */
    public DetailPresenterFactory(a_2 detailsUseCaseProvider, a_2 updateUseCaseProvider, a_2 deleteUseCaseProvider, a_2 employeeCacheProvider, a_2 navigatorProvider) {
        this.detailsUseCaseProvider = detailsUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.employeeCacheProvider = employeeCacheProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static DetailPresenterFactory create(a_2 detailsUseCaseProvider, a_2 updateUseCaseProvider, a_2 deleteUseCaseProvider, a_2 employeeCacheProvider, a_2 navigatorProvider) {
        return new DetailPresenterFactory(detailsUseCaseProvider, updateUseCaseProvider, deleteUseCaseProvider, employeeCacheProvider, navigatorProvider);
    }

    /**
     * Static, so a presenter can be built without providers; the state is passed through
     * unchanged.
     */
    public static ProjectTimeRuleGroupPresenter newPresenter(ProjectTimeRuleGroupDetailsState state, RuleGroupDetailsUseCase detailsUseCase, RuleGroupUpdateUseCase updateUseCase, RuleGroupDeleteUseCase deleteUseCase, EmployeeCache employeeCache, Navigator navigator) {
        return new ProjectTimeRuleGroupPresenter(state, detailsUseCase, updateUseCase, deleteUseCase, employeeCache, navigator);
    }

    /**
     * The three use-case providers are separate fields. Mixing them up still compiles, but get()
     * then fails with ClassCastException.
     */
    public ProjectTimeRuleGroupPresenter get(ProjectTimeRuleGroupDetailsState state) {
        return newPresenter(
                state,
                (RuleGroupDetailsUseCase) this.detailsUseCaseProvider.get(),
                (RuleGroupUpdateUseCase) this.updateUseCaseProvider.get(),
                (RuleGroupDeleteUseCase) this.deleteUseCaseProvider.get(),
                (EmployeeCache) this.employeeCacheProvider.get(),
                (Navigator) this.navigatorProvider.get()
        );
    }
}
