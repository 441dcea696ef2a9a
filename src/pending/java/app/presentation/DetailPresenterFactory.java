/*
 * Builds ProjectTimeRuleGroupPresenter instances for a given details state, taking the details,
 * update and delete use cases, the employee cache and the navigator from javax.inject providers.
 * The providers are stored at construction and queried again on each get() call, so each presenter
 * receives whatever instance its provider hands out at that moment. DetailPresenterProvider
 * reaches this class through get() when a presenter is requested for a UiState.
 */
package app.presentation;

import javax.inject.Provider;

import usecase.RuleGroupDeleteUseCase;
import usecase.RuleGroupDetailsUseCase;
import usecase.RuleGroupUpdateUseCase;

import app.auth.storage.EmployeeCache;
import app.ui.dialog.Navigator;

public final class DetailPresenterFactory {

    /**
     * The providers are untyped, so a provider's concrete type is checked only by the cast in
     * get().
     */
    private final Provider detailsUseCaseProvider;
    private final Provider updateUseCaseProvider;
    private final Provider deleteUseCaseProvider;
    private final Provider employeeCacheProvider;
    private final Provider navigatorProvider;

    /**
     * Argument order is details, update, delete, employee cache, then navigator, matching the
     * casts in get().
     */
    public DetailPresenterFactory(Provider detailsUseCaseProvider, Provider updateUseCaseProvider, Provider deleteUseCaseProvider, Provider employeeCacheProvider, Provider navigatorProvider) {
        this.detailsUseCaseProvider = detailsUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.employeeCacheProvider = employeeCacheProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static DetailPresenterFactory create(Provider detailsUseCaseProvider, Provider updateUseCaseProvider, Provider deleteUseCaseProvider, Provider employeeCacheProvider, Provider navigatorProvider) {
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
        // Constructs a new presenter on every call and caches nothing, so two calls with the same
        // state yield two distinct presenters.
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
